/*
 * Declares the suspending searches behind the go-to box. Most take a BatchInfo and a query and
 * return a Batch of channel, profile, team, email or contact data. all and options search several
 * types at once, with explicit and implicit GotoContext and one batchSize, and return a list of
 * tagged batches.
 */
package circlet.client.api

import circlet.common.GotoContext
import circlet.platform.api.Api
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The "go to" search over channels, members, teams and recent chats.
 */
interface FindEverything : Api {
    /**
     * all lists the types as GotoType values; options takes GotoTypeBatchInfo values instead.
     */
    suspend fun all(types: List<GotoType>, query: String, explicitContext: GotoContext?, implicitContext: GotoContext?, batchSize: Int): List<GotoBatchWithTag>

    /**
     * Takes publicOnly directly; chatChannels and findChannels take it inside
     * GoToChannelsQuerySettings, which also holds the empty-text and trailing-space rules.
     */
    suspend fun channels(batchInfo: BatchInfo, query: String, publicOnly: Boolean): Batch<GoToEverythingChannelData>

    suspend fun chatChannels(batchInfo: BatchInfo, query: String, settings: GoToChannelsQuerySettings): Batch<GoToEverythingChannelData>

    suspend fun chatRecentPublicChannels(batchInfo: BatchInfo, query: String): Batch<GoToEverythingChannelData>

    suspend fun emails(batchInfo: BatchInfo, query: String): Batch<GoToProfileEmailData>

    suspend fun findChannels(batchInfo: BatchInfo, query: String, settings: GoToChannelsQuerySettings): Batch<GoToChannelDataMatch>

    /**
     * findTeams and gotoTeams take the same parameters; gotoProfiles takes starredIfEmpty and
     * exactMatch too, and also a ProfileOrgRelation.
     */
    suspend fun findTeams(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?): Batch<GoToEverythingTeamData>

    suspend fun gotoProfiles(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?, orgRelation: ProfileOrgRelation): Batch<GoToEverythingProfileData>

    suspend fun gotoTeams(batchInfo: BatchInfo, query: String, starredIfEmpty: Boolean, exactMatch: Boolean?): Batch<GoToEverythingTeamData>

    suspend fun optionTags(): List<GoToTag>

    suspend fun options(types: List<GotoTypeBatchInfo>, query: String, explicitContext: GotoContext?, implicitContext: GotoContext?, batchSize: Int): List<GotoBatchWithTag>

    suspend fun profileEmails(batchInfo: BatchInfo, query: String): Batch<GoToEverythingContactData>

    suspend fun profiles(batchInfo: BatchInfo, query: String): Batch<GoToEverythingProfileData>

    suspend fun recentChats(batchInfo: BatchInfo): Batch<GoToEverythingChannelReaderData>

    /**
     * Takes no query, only an unreadOnly flag; recentChats takes neither.
     */
    suspend fun recents(batchInfo: BatchInfo, unreadOnly: Boolean): Batch<GoToEverythingChannelReaderData>

    suspend fun teams(batchInfo: BatchInfo, query: String): Batch<GoToEverythingTeamData>
}
