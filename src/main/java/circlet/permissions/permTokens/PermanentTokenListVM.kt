/*
 * Presents a workspace's permanent tokens as a view model. Subclasses supply the server calls and
 * the three permission flags, while this base class exposes the loaded token list and wraps each
 * change. createToken, updateToken and revoke first await their server call and then bump a
 * private counter, which makes permanentTokens load again. updateScope does not trigger a reload.
 * Edit view models are created through a nested context tied to the caller's lifetime.
 */
package circlet.permissions.permTokens

import circlet.client.api.PermissionContextApi
import circlet.client.api.RightDescriptorDTO
import circlet.client.api.auth.permanentTokens.ES_PermanentToken
import circlet.permissions.rightsList.RightWithStateVm
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.batch.batchAll
import runtime.reactive.LoadingProperty
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.VMBase
import runtime.reactive.VMCtx

abstract class PermanentTokenListVM(ctx: VMCtx, val workspace: Workspace) : VMBase(ctx) {
    /**
     * Only changes to this value matter, not the number itself. Each change is a request to
     * refetch.
     */
    private val refresh = Property.createMutable(0)

    /**
     * Runs again on every change to refresh. It fetches one batch through batchAll and keeps only
     * its data, dropping the batch metadata.
     */
    val permanentTokens: LoadingProperty<List<ES_PermanentToken>> =
        load(refresh) { doGetAll(batchAll).data }

    abstract val hasCreatePermission: Property<Boolean>
    abstract val hasUpdatePermission: Property<Boolean>
    abstract val hasRevokePermission: Property<Boolean>

    abstract fun newPermanentTokenVM(lifetime: Lifetime) : NewPermanentTokenVM
    fun editPermanentTokenVM(
        lifetime: Lifetime,
        showEditScopeRightsDialog: (
            PermissionContextApi,
            scopes: List<RightDescriptorDTO>,
            onOk: (List<RightWithStateVm>) -> Unit
        ) -> Unit,
        token: ES_PermanentToken
    ) : ExistingPermanentTokenVM {
        // The nested context ties the editor to the lifetime passed in rather than to this list's
        // own lifetime.
        return ExistingPermanentTokenVM(
            nestedVmCtx(lifetime),
            workspace,
            showEditScopeRightsDialog,
            token
        )
    }

    protected abstract suspend fun doCreate(tokenVM: NewPermanentTokenVM): Pair<ES_PermanentToken, String>
    protected abstract suspend fun doGetAll(batchInfo: BatchInfo): Batch<ES_PermanentToken>
    protected abstract suspend fun doUpdate(tokenVM: ExistingPermanentTokenVM)
    protected abstract suspend fun doUpdateScope(permanentTokenId: String, scope: String)
    protected abstract suspend fun doDelete(permanentTokenId: String)

    /**
     * Unlike the other changes, this one does not call reload, so permanentTokens keeps its
     * earlier contents.
     */
    suspend fun updateScope(permanentTokenId: String, scope: String) {
        doUpdateScope(permanentTokenId, scope)
    }

    suspend fun createToken(tokenVM: NewPermanentTokenVM) : String {
        // Only the string half of the pair is returned. The created token object is discarded,
        // because the list is refetched instead.
        val secret = doCreate(tokenVM).second
        // Runs only after doCreate returns. If doCreate throws, the list is not reloaded and no
        // secret is returned.
        reload()
        return secret
    }

    suspend fun updateToken(tokenVM: ExistingPermanentTokenVM) {
        doUpdate(tokenVM)
        reload()
    }

    suspend fun revoke(permanentToken: ES_PermanentToken) {
        doDelete(permanentToken.id)
        reload()
    }

    // Bumping the counter makes permanentTokens load again
    private fun reload() {
        refresh.value++
    }
}
