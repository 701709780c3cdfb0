/*
 * Declares the suspending calls that change and query a project's team. Every call names the
 * project by a ProjectIdentifier.
 */
package circlet.client.api

import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The team of a project: its members with their roles, and the directory team it may be tied to.
 */
interface ProjectTeam : Api {
    suspend fun addMember(project: ProjectIdentifier, profile: ProfileIdentifier, role: String?): Ref<ProjectTeamMemberRecord>

    /**
     * Unlike addMember, this takes profiles and teams as plain string lists, with no role and no
     * returned Ref.
     */
    suspend fun addMembers(project: ProjectIdentifier, profiles: List<String>, teams: List<String>)

    suspend fun attachTeam(project: ProjectIdentifier, team: String)

    suspend fun detachTeam(project: ProjectIdentifier)

    suspend fun extractTeam(project: ProjectIdentifier, name: String, parentTeamId: String?): Ref<TD_Team>

    /**
     * Results are paged by batchInfo, and query, role and topic may each be null.
     */
    suspend fun findMembers(project: ProjectIdentifier, batchInfo: BatchInfo, query: String?, role: String?, topic: String?): Batch<Ref<ProjectTeamMemberRecord>>

    suspend fun removeMember(project: ProjectIdentifier, member: String)

    suspend fun updateMember(project: ProjectIdentifier, member: String, role: KOption<String>)
}
