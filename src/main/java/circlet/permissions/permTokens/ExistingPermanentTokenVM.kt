package circlet.permissions.permTokens

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.permissions.rightsList.RightWithStateVm
import circlet.workspaces.Workspace
import runtime.reactive.VMCtx

/**
 * An existing [token] being edited, starting from its name, expiry and scope.
 */
class ExistingPermanentTokenVM(
    ctx: VMCtx,
    workspace: Workspace,
    showEditScopeRightsDialog: (
        PermissionContextApi,
        scopes: List<RightDescriptorDTO>,
        onOk: (List<RightWithStateVm>) -> Unit
    ) -> Unit,
    val token: ES_PermanentToken
) : PermanentTokenVM(ctx, workspace, showEditScopeRightsDialog, token.name, token.expires, token.scope)
