/*
 * Binds the generic permanent token list to one member profile. Each call the list makes to load,
 * create, update, rescope or delete tokens goes to the permanent tokens API with that profile's
 * id. One live permission check gates all three kinds of change. New token editors are made in a
 * context nested in this list's and share its scope dialog.
 */
package circlet.permissions.permTokens

import circlet.client.api.PermissionContextApi
import circlet.client.api.ProfileIdentifier
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.TD_MemberProfile
import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.client.api.impl.permanentTokens
import circlet.common.permissions.EditPermanentTokens
import circlet.permissions.rightsList.RightWithStateVm
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.Property
import runtime.reactive.VMCtx
import runtime.reactive.derived

/**
 * The permanent tokens of [profile]. Creating, updating and revoking them all need the
 * EditPermanentTokens right over that profile.
 */
class ProfilePermanentTokenListVM(
    ctx: VMCtx,
    workspace: Workspace,
    val profile: TD_MemberProfile,
    private val showEditScopeRightsDialog: (
        PermissionContextApi,
        scopes: List<RightDescriptorDTO>,
        onOk: (List<RightWithStateVm>) -> Unit
    ) -> Unit
) : PermanentTokenListVM(ctx, workspace) {
    private val api = workspace.client.api.permanentTokens()
    /**
     * Every request below addresses the profile by this id.
     */
    private val identifier = ProfileIdentifier.Id(profile.id)

    /**
     * Read live, so it is recomputed whenever the permission result changes.
     */
    private val canEdit: Property<Boolean> = derived { getLive(workspace.permissions.hasPermission(profile, EditPermanentTokens)) }

    /**
     * Create, update and revoke all return the same property.
     */
    override val hasCreatePermission: Property<Boolean> get() = canEdit
    override val hasUpdatePermission: Property<Boolean> get() = canEdit
    override val hasRevokePermission: Property<Boolean> get() = canEdit

    /**
     * The editor's context is nested in this list's context, for the given lifetime.
     */
    override fun newPermanentTokenVM(lifetime: Lifetime): NewPermanentTokenVM =
        NewPermanentTokenVM(nestedVmCtx(lifetime), workspace, showEditScopeRightsDialog)

    /**
     * Sends the editor's current name, scope text and expiry; the server's answer, the token and a
     * string, is passed back unchanged.
     */
    override suspend fun doCreate(tokenVM: NewPermanentTokenVM): Pair<ES_PermanentToken, String> =
        api.createPermanentToken(identifier, tokenVM.name.value, tokenVM.scopeVm.scope.value, tokenVM.expires.value)

    override suspend fun doGetAll(batchInfo: BatchInfo): Batch<ES_PermanentToken> =
        api.getAllPermanentTokens(identifier, batchInfo)

    /**
     * Only the name and expiry are sent here; the scope goes through doUpdateScope.
     */
    override suspend fun doUpdate(tokenVM: ExistingPermanentTokenVM) {
        api.updatePermanentToken(identifier, tokenVM.token.id, tokenVM.name.value, tokenVM.expires.value)
    }

    override suspend fun doUpdateScope(permanentTokenId: String, scope: String) {
        api.updatePermanentTokenScope(identifier, permanentTokenId, scope)
    }

    override suspend fun doDelete(permanentTokenId: String) {
        api.deletePermanentToken(identifier, permanentTokenId)
    }
}
