/*
 * Declares suspend calls over team directory profiles: creating, finding, listing, updating,
 * deactivating, reactivating and deleting them, and reading a profile's leads, managers and time
 * zone. Profiles are named by ProfileIdentifier and mostly returned as Ref<TD_MemberProfile>;
 * listing is paged with BatchInfo and Batch.
 */
package circlet.client.api.td

import circlet.client.api.AvatarCropSquare
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileOrder
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.ATimeZone
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * Member profiles of the team directory.
 */
interface Profiles : Api {
    /**
     * Returns a Boolean for one profile checked against a list of team ids.
     */
    suspend fun checkProfileIsTeamMember(profile: ProfileIdentifier, teamIds: List<String>): Boolean

    /**
     * Besides username and both names, the emails, phones, messengers and links lists, notAMember
     * and customFieldValues are non-null; every other parameter may be null.
     */
    suspend fun createProfile(
        username: String,
        firstName: String,
        lastName: String,
        emails: List<String>,
        phones: List<String>,
        birthday: KotlinXDate?,
        about: String?,
        messengers: List<String>,
        links: List<String>,
        notAMember: Boolean,
        joined: KotlinXDate?,
        left: KotlinXDate?,
        leftAt: KotlinXDateTime?,
        speaksEnglish: Boolean?,
        pictureAttachmentId: String?,
        avatarCropSquare: AvatarCropSquare?,
        customFieldValues: List<CustomFieldInputValue>,
        externalId: String?,
        location: String?,
        external: Boolean?
    ): Ref<TD_MemberProfile>

    suspend fun deactivateProfile(profile: ProfileIdentifier, at: KotlinXDateTime): Ref<TD_MemberProfile>

    suspend fun deleteProfile(profile: ProfileIdentifier): Ref<TD_MemberProfile>

    /**
     * Returns a nullable Ref, unlike profile below, whose result type is non-null.
     */
    suspend fun findProfile(profile: ProfileIdentifier): Ref<TD_MemberProfile>?

    suspend fun findProfiles(profiles: List<ProfileIdentifier>): List<Ref<TD_MemberProfile>>

    suspend fun leads(profile: ProfileIdentifier): List<Ref<TD_MemberProfile>>

    suspend fun managers(profile: ProfileIdentifier): List<Ref<TD_MemberProfile>>

    suspend fun profile(profile: ProfileIdentifier): Ref<TD_MemberProfile>

    /**
     * verified is a required flag that is passed along with the email.
     */
    suspend fun profileByEmail(email: String, verified: Boolean): Ref<TD_MemberProfile>

    suspend fun profileTimezone(profile: ProfileIdentifier): ATimeZone

    /**
     * query, reportPastMembers, meOnTop and orgRelation must be given; the other filters and order
     * may be null.
     */
    suspend fun profiles(
        batchInfo: BatchInfo,
        query: String,
        reportPastMembers: Boolean,
        reportFutureMembers: Boolean?,
        teamId: String?,
        locationId: String?,
        roleId: String?,
        meOnTop: Boolean,
        order: ProfileOrder?,
        orgRelation: ProfileOrgRelation
    ): Batch<Ref<TD_MemberProfile>>

    /**
     * joined is a KOption of a non-null date.
     */
    suspend fun reactivateProfile(profile: ProfileIdentifier, joined: KOption<KotlinXDate>): Ref<TD_MemberProfile>

    /**
     * Only profile is a required plain value; every other field is nullable or wrapped in KOption,
     * and unlike createProfile the lists and customFieldValues may be null.
     */
    suspend fun updateProfile(
        profile: ProfileIdentifier,
        username: String?,
        firstName: String?,
        lastName: String?,
        emails: List<String>?,
        phones: List<String>?,
        birthday: KOption<KotlinXDate>,
        about: String?,
        messengers: List<String>?,
        links: List<String>?,
        notAMember: Boolean?,
        joined: KOption<KotlinXDate>,
        left: KOption<KotlinXDate>,
        leftAt: KOption<KotlinXDateTime>,
        speaksEnglish: Boolean?,
        pictureAttachmentId: KOption<String>,
        avatarCropSquare: KOption<AvatarCropSquare>,
        customFieldValues: List<CustomFieldInputValue>?,
        externalId: KOption<String>
    ): Ref<TD_MemberProfile>
}
