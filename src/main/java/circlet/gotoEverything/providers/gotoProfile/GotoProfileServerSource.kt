/*
 * Fetches matching members from the server one cursor page at a time and turns each into a go-to
 * item weighted by the server's match score. In offline mode it returns an empty response without
 * making a request. Subclasses can override queryServer to change the call, while load always
 * passes exactMatch = false.
 */
package circlet.gotoEverything.providers.gotoProfile

import circlet.app.UserStatusBadgeCache
import circlet.batchSource.BatchSourceProviderBase
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.impl.findEverything
import circlet.gotoEverything.GotoItem
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.batchSource.BatchQuery
import runtime.batchSource.BatchSourceResponse

/**
 * The members the server finds for the query, a page at a time. Offline it finds none.
 */
open class GotoProfileServerSource(
    lifetime: Lifetime,
    val workspace: Workspace,
    val preferredLanguage: String,
    val userBadgeCache: UserStatusBadgeCache,
    val channelContext: String?,
    val includeChatActions: Boolean,
    val includeLastMessage: Boolean,
    val isOfflineMode: Boolean,
    val secondaryTextAttributes: Array<ProfileSecondaryTextAttribute>,
    val starredIfEmpty: Boolean,
    val orgRelation: ProfileOrgRelation
) : BatchSourceProviderBase<GotoItem>(lifetime, workspace.client) {
    /**
     * False because each load outside offline mode calls the server.
     */
    override val local: Boolean get() = false
    override val ignorable: Boolean get() = true

    override suspend fun load(loadLt: Lifetime, query: BatchQuery): BatchSourceResponse<GotoItem> {
        if (isOfflineMode) return BatchSourceResponse(null)
        // query.position must be null or a String cursor for the cast to succeed.
        val batch = queryServer(BatchInfo(query.position as String?, query.batchSize), query.matcher.text, false)
        // Item names come from gotoProfileItem, which uses the workspace's preferred language.
        return BatchSourceResponse(batch.data.map { gotoProfileItem(it.profile, workspace, it.match) }, batch.next)
    }

    /**
     * Passes starredIfEmpty and orgRelation exactly as the constructor received them.
     */
    open suspend fun queryServer(batchInfo: BatchInfo, query: String, exactMatch: Boolean): Batch<GoToEverythingProfileData> =
        client.api.findEverything().gotoProfiles(batchInfo, query, starredIfEmpty, exactMatch, orgRelation)
}
