/*
 * Declares suspend calls over team memberships: creating, reading, listing, updating, revoking and
 * deleting them, and handling membership requests and their approval. Memberships come back as
 * Ref<TD_Membership>, and lists are paged through BatchInfo and Batch.
 */
package circlet.client.api.td

import circlet.client.api.ProfileIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TeamMembershipIdentifier
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Memberships of members in teams, and requests for them.
 */
interface Memberships : Api {
    /**
     * A single approved flag goes with the whole array of request ids.
     */
    suspend fun approveMembershipRequests(membershipRequestIds: Array<String>, approved: Boolean)

    /**
     * Only member, teamId, roleId, lead and requiresApproval are non-null; the manager, both
     * dates, previousMembershipId and the custom field values may be null.
     */
    suspend fun createMembership(
        member: ProfileIdentifier,
        teamId: String,
        roleId: String,
        lead: Boolean,
        manager: ProfileIdentifier?,
        activeSince: KotlinXDateTime?,
        activeTill: KotlinXDateTime?,
        previousMembershipId: String?,
        requiresApproval: Boolean,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Membership>

    suspend fun deleteMembership(membershipId: String, delete: Boolean)

    suspend fun deleteMembershipRequest(membershipRequestId: String): Ref<TD_Membership>

    suspend fun managerCandidates(
        batchInfo: BatchInfo,
        term: String,
        teamId: String?,
        excludedMemberId: String?
    ): Batch<Ref<TD_MemberProfile>>

    suspend fun membership(membershipId: TeamMembershipIdentifier): Ref<TD_Membership>

    /**
     * Each item pairs a profile Ref with a membership Ref; teamId and direct are both optional.
     */
    suspend fun membershipRequests(
        batchInfo: BatchInfo,
        teamId: String?,
        direct: Boolean?
    ): Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>>

    /**
     * directTeams and directRoles are required flags that sit next to the optional teams and roles
     * lists.
     */
    suspend fun memberships(
        batchInfo: BatchInfo,
        identifiers: List<TeamMembershipIdentifier>?,
        profiles: List<ProfileIdentifier>?,
        teams: List<String>?,
        directTeams: Boolean,
        roles: List<String>?,
        directRoles: Boolean,
        since: KotlinXDateTime?,
        till: KotlinXDateTime?,
        requiresApproval: Boolean?,
        withArchived: Boolean
    ): Batch<Ref<TD_Membership>>

    /**
     * Unlike revokeMembership below, this call requires the till time.
     */
    suspend fun requestMembershipRevoke(membershipId: String, till: KotlinXDateTime)

    suspend fun revokeMembership(membershipId: String, till: KotlinXDateTime?)

    /**
     * teamId, roleId and lead are plain nullable values, while manager and both active dates are
     * wrapped in KOption; requiresApproval must always be given.
     */
    suspend fun updateMembership(
        membershipId: String,
        teamId: String?,
        roleId: String?,
        lead: Boolean?,
        manager: KOption<ProfileIdentifier?>,
        activeSince: KOption<KotlinXDateTime?>,
        activeTill: KOption<KotlinXDateTime?>,
        requiresApproval: Boolean,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Membership>

    suspend fun updateMembershipRequest(membershipRequestId: String, approved: Boolean)
}
