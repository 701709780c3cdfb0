/*
 * Declares suspend calls over teams: creating, querying, updating, archiving, restoring and
 * disbanding them, and reading team statistics and direct members. Teams come back as
 * Ref<TD_Team>, and query calls are paged with BatchInfo and Batch.
 */
package circlet.client.api.td

import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Team
import circlet.client.api.TD_TeamStats
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Teams of the team directory.
 */
interface Teams : Api {
    /**
     * archive and disband each take one id but return a list of team Refs.
     */
    suspend fun archive(id: String): List<Ref<TD_Team>>

    suspend fun batchRestore(ids: List<String>): List<Ref<TD_Team>>

    suspend fun cancelDisbanding(id: String)

    suspend fun create(
        name: String,
        description: String?,
        emails: Array<String>?,
        parentId: String?,
        defaultManager: String?,
        customFieldValues: List<CustomFieldInputValue>?,
        externalId: String?
    ): Ref<TD_Team>

    suspend fun disband(id: String): List<Ref<TD_Team>>

    /**
     * Takes a TeamIdentifier rather than an id string and returns a nullable Ref.
     */
    suspend fun findById(id: TeamIdentifier): Ref<TD_Team>?

    suspend fun getTeamStats(teamIds: List<String>): List<TD_TeamStats>

    suspend fun query(batchInfo: BatchInfo, query: String, withArchived: Boolean): Batch<Ref<TD_Team>>

    suspend fun queryDirectMembers(batchInfo: BatchInfo, query: String, id: String): Batch<Ref<TD_MemberProfile>>

    suspend fun restore(id: String): Ref<TD_Team>

    /**
     * name is a KOption of a non-null String, while description, parentId, defaultManager and
     * externalId wrap nullable values.
     */
    suspend fun update(
        id: String,
        name: KOption<String>,
        description: KOption<String?>,
        emails: Array<String>?,
        parentId: KOption<String?>,
        defaultManager: KOption<String?>,
        customFieldValues: List<CustomFieldInputValue>?,
        externalId: KOption<String?>
    ): Ref<TD_Team>
}
