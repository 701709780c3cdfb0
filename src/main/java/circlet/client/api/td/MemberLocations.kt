/*
 * Declares suspend calls that create, read, list, update and delete TD_MemberLocation records and
 * that fetch statistics per location; listing is paged through BatchInfo and Batch.
 */
package circlet.client.api.td

import circlet.client.api.ProfileIdentifier
import circlet.client.api.TD_LocationStats
import circlet.client.api.TD_MemberLocation
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Which location a member works at, and since when.
 */
interface MemberLocations : Api {
    suspend fun createMemberLocation(
        member: ProfileIdentifier,
        location: String,
        since: KotlinXDate?,
        till: KotlinXDate?,
        previousLocation: String?
    ): TD_MemberLocation

    suspend fun deleteMemberLocation(memberLocationId: String, delete: Boolean)

    suspend fun getLocationStats(locationIds: List<String>): List<TD_LocationStats>

    suspend fun getMemberLocation(memberLocationId: String): TD_MemberLocation

    /**
     * The profile and location lists and both dates are nullable, but withArchived must always be
     * passed; results come one page at a time.
     */
    suspend fun memberLocations(
        batchInfo: BatchInfo,
        profiles: List<ProfileIdentifier>?,
        locations: List<String>?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        withArchived: Boolean
    ): Batch<TD_MemberLocation>

    /**
     * location is a bare nullable String, but since and till are wrapped in KOption around a
     * nullable date.
     */
    suspend fun updateMemberLocation(
        memberLocationId: String,
        location: String?,
        since: KOption<KotlinXDate?>,
        till: KOption<KotlinXDate?>
    ): TD_MemberLocation
}
