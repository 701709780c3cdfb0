/*
 * Profile source that fetches candidates from the server through peopleForDirectMessage instead of
 * the base query. Each returned profile gets bit 0x40000 OR-ed into its match score, while paging
 * fields are kept. The constructor fixes the base options: no channel context, no chat actions,
 * last message included, online mode and ProfileOrgRelation.ANY, with language and badge cache
 * defaulting to the workspace's.
 */
package circlet.m2.contacts.sources

import circlet.app.UserStatusBadgeCache
import circlet.client.M2Ex
import circlet.client.api.GoToEverythingProfileData
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.impl.m2
import circlet.gotoEverything.providers.gotoProfile.GotoProfileServerSource
import circlet.gotoEverything.providers.gotoProfile.ProfileSecondaryTextAttribute
import circlet.workspaces.Workspace
import libraries.coroutines.extra.Lifetime
import runtime.batch.Batch
import runtime.batch.BatchInfo

class NewDirectMessageProfileServerSource(
    lifetime: Lifetime,
    workspace: Workspace,
    preferredLanguage: String = workspace.preferredLanguage,
    userBadgeCache: UserStatusBadgeCache = workspace.userStatusBadgeCache,
    secondaryTextAttributes: Array<ProfileSecondaryTextAttribute> = ProfileSecondaryTextAttribute.values()
) : GotoProfileServerSource(
    lifetime = lifetime,
    workspace = workspace,
    preferredLanguage = preferredLanguage,
    userBadgeCache = userBadgeCache,
    channelContext = null,
    includeChatActions = false,
    includeLastMessage = true,
    isOfflineMode = false,
    secondaryTextAttributes = secondaryTextAttributes,
    false,
    ProfileOrgRelation.ANY
) {
    override suspend fun queryServer(batchInfo: BatchInfo, query: String, exactMatch: Boolean):
        Batch<GoToEverythingProfileData> {
        val profileBatch = M2Ex(client.api.m2()).peopleForDirectMessage(batchInfo, query)
        // next and totalCount pass through untouched so paging still works; only each item's match
        // changes, via copy.
        return Batch(
            profileBatch.next,
            profileBatch.totalCount,
            profileBatch.data.map { it.copy(match = it.match or 0x40000) }
        )
    }
}
