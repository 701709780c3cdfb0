package circlet.permissions.scopes

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDescriptorDTO
import circlet.permissions.rightsList.RightWithStateVm
import circlet.workspaces.Workspace
import runtime.reactive.MutableProperty
import runtime.reactive.VMBase
import runtime.reactive.VMCtx

/**
 * The scope of a token being edited, as its text ([scope]); [showEditScopeRightsDialog] lets the
 * user pick the rights of one context of it.
 */
class XScopeVm(
    ctx: VMCtx,
    val workspace: Workspace,
    val scope: MutableProperty<String>,
    val showEditScopeRightsDialog: (
        PermissionContextApi,
        scopes: List<RightDescriptorDTO>,
        onOk: (List<RightWithStateVm>) -> Unit
    ) -> Unit
) : VMBase(ctx)
