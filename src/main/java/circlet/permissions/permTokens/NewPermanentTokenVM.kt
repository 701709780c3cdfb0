package circlet.permissions.permTokens

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDescriptorDTO
import circlet.permissions.rightsList.RightWithStateVm
import circlet.workspaces.Workspace
import runtime.reactive.VMCtx

/**
 * A token about to be created: no name, no expiry and an empty scope to start with.
 */
class NewPermanentTokenVM(
    ctx: VMCtx,
    workspace: Workspace,
    showEditScopeRightsDialog: (
        PermissionContextApi,
        scopes: List<RightDescriptorDTO>,
        onOk: (List<RightWithStateVm>) -> Unit
    ) -> Unit
) : PermanentTokenVM(ctx, workspace, showEditScopeRightsDialog, "", null, null)
