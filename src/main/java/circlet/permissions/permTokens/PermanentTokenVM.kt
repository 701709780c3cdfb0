/*
 * Holds the editable state shared by token view models. Name and expiry are mutable properties
 * seeded from the constructor arguments. The scope is serialized to a string and wrapped in an
 * XScopeVm along with the dialog callback used to edit scope rights.
 */
package circlet.permissions.permTokens

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.XScopeApi
import circlet.client.api.serialize
import circlet.permissions.rightsList.RightWithStateVm
import circlet.permissions.scopes.XScopeVm
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.oauth.XScope
import circlet.workspaces.Workspace
import runtime.reactive.MutableProperty
import runtime.reactive.VMBase
import runtime.reactive.VMCtx
import runtime.reactive.mutableProperty

abstract class PermanentTokenVM(
    ctx: VMCtx,
    workspace: Workspace,
    showEditScopeRightsDialog: (
        PermissionContextApi,
        scopes: List<RightDescriptorDTO>,
        onOk: (List<RightWithStateVm>) -> Unit
    ) -> Unit,
    name: String,
    expires: KotlinXDateTime?,
    scope: XScopeApi?
) : VMBase(ctx) {
    /**
     * Each property shadows its constructor parameter of the same name. The init block reads the
     * raw scope parameter, not a property.
     */
    val name: MutableProperty<String> = mutableProperty(name)

    val expires: MutableProperty<KotlinXDateTime?> = mutableProperty(expires)

    val scopeVm : XScopeVm

    init {
        // A null scope becomes the serialized XScope.None. This way XScopeVm is always seeded with
        // a string, never null.
        val actualScope = (scope?.let { serialize(it) } ?: XScope.None.serialize())
        scopeVm = XScopeVm(
            ctx,
            workspace,
            mutableProperty(actualScope),
            showEditScopeRightsDialog
        )
    }
}
