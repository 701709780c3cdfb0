/*
 * Declares the suspending calls of the team directory, so each must be made from a coroutine.
 * Locations, roles, teams, profiles and memberships come back as Ref handles, while location maps,
 * member locations, spoken languages and working days come back as records. Some listing calls,
 * such as profiles, teams and memberships, take a BatchInfo and answer a Batch, while locations
 * and roles answer a whole List. Create calls take plain nullable values, and update and alter
 * calls wrap some fields in KOption.
 */
package circlet.client.api

import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TD_WorkingDays
import circlet.common.people.Gender
import circlet.platform.api.Api
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The team directory: profiles, teams, roles, locations, memberships and working days.
 */
interface TeamDirectory : Api {
    /**
     * Unlike updateLocation, locationId may be null and workdays, phones, emails and equipment may
     * hold null elements. timezone, parentId, mapId and capacity are wrapped in KOption, and the
     * rest are plain nullable values.
     */
    suspend fun alterLocation(
        locationId: String?,
        name: String?,
        timezone: KOption<String?>,
        customWorkdays: Boolean?,
        workdays: Array<Int?>?,
        phones: Array<String?>?,
        emails: Array<String?>?,
        equipment: Array<String?>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: KOption<String?>,
        mapId: KOption<String?>,
        capacity: KOption<Int?>
    ): Ref<TD_Location>

    suspend fun alterLocationMap(id: String, mapPictureId: String): TD_LocationMap

    /**
     * Both roleMid and name may be null. parentId is KOption<String?> here, whereas updateRole
     * takes KOption<String>.
     */
    suspend fun alterRole(roleMid: String?, name: String?, parentId: KOption<String?>): Ref<TD_Role>

    suspend fun alterSpokenLanguage(
        id: String,
        language: String,
        firstName: String?,
        lastName: String?
    ): TD_ProfileLanguage

    /**
     * teamId may be null here, while updateTeam needs an id. parentId is KOption<String?> here and
     * KOption<String> there.
     */
    suspend fun alterTeam(
        teamId: String?,
        teamNameRaw: String?,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: KOption<String?>,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team>

    /**
     * One approved flag covers every id in the array; updateMembershipRequest takes the same flag
     * for a single id.
     */
    suspend fun approveMembershipRequests(ids: Array<String>, approved: Boolean)

    /**
     * Answers a list of location refs, not one; archiveRole answers nothing and archiveTeam also
     * answers a list.
     */
    suspend fun archiveLocation(id: String): List<Ref<TD_Location>>

    suspend fun archiveRole(id: String)

    suspend fun archiveTeam(id: String): List<Ref<TD_Team>>

    suspend fun cancelDisbanding(id: String)

    /**
     * Answers one Boolean for the whole teamIds list rather than one per team.
     */
    suspend fun checkProfileIsTeamMember(id: String, teamIds: List<String>): Boolean

    suspend fun checkProfileUsernamesExistence(usernames: Array<String>): Array<String>

    /**
     * Only name is required; every other value is plain nullable, and workdays holds non-null Int
     * elements, unlike in alterLocation.
     */
    suspend fun createLocation(
        name: String,
        timezone: String?,
        workdays: Array<Int>?,
        phones: Array<String>?,
        emails: Array<String>?,
        equipment: Array<String>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: String?,
        capacity: Int?
    ): Ref<TD_Location>

    /**
     * since, till and previousLocation may be null, and the answer is the TD_MemberLocation record
     * itself, not a Ref.
     */
    suspend fun createMemberLocation(
        member: String,
        location: String,
        since: KotlinXDate?,
        till: KotlinXDate?,
        previousLocation: String?
    ): TD_MemberLocation

    suspend fun createMemberLocationPoint(id: String, x: Int, y: Int, mapId: String): Ref<TD_LocationMapPoint>

    /**
     * Needs the member, team and role ids plus the lead and requiresApproval flags; the manager,
     * the active span, the previous membership and the custom fields may be null.
     */
    suspend fun createMembership(
        memberId: String,
        teamId: String,
        roleId: String,
        lead: Boolean,
        managerId: String?,
        activeSince: KotlinXDateTime?,
        activeTill: KotlinXDateTime?,
        previousMembershipId: String?,
        requiresApproval: Boolean,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Membership>

    /**
     * Needs username, firstName and lastName. joined is KOption<KotlinXDate?>, while left and
     * leftAt are plain nullable values; updateProfile wraps all three in KOption.
     */
    suspend fun createProfile(
        username: String,
        firstName: String,
        lastName: String,
        emails: Array<String>?,
        phones: Array<String>?,
        birthday: KotlinXDate?,
        about: String?,
        gender: Gender?,
        messengers: Array<String>?,
        links: Array<String>?,
        notAMember: Boolean?,
        joined: KOption<KotlinXDate?>,
        left: KotlinXDate?,
        leftAt: KotlinXDateTime?,
        speaksEnglish: Boolean?,
        pictureAttachmentId: String?,
        avatarCropSquare: AvatarCropSquare?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_MemberProfile>

    suspend fun createRole(name: String, parentId: String?): Ref<TD_Role>

    /**
     * Needs only teamNameRaw. parentId is a plain nullable string here, where alterTeam uses
     * KOption.
     */
    suspend fun createTeam(
        teamNameRaw: String,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team>

    /**
     * The WorkingDaysSpec is required, while both ends of the date span may be null;
     * deleteWorkingDays and updateWorkingDays take id plus workingDaysId.
     */
    suspend fun createWorkingDays(
        id: String,
        dateStart: KotlinXDate?,
        dateEnd: KotlinXDate?,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays

    /**
     * since and at may both be null, whereas fire takes a non-null since and no time.
     */
    suspend fun deactivate(id: String, since: KotlinXDate?, at: KotlinXDateTime?): Ref<TD_MemberProfile>

    suspend fun delete(id: String): Ref<TD_MemberProfile>

    suspend fun deleteLocationEquipmentType(name: String, delete: Boolean)

    suspend fun deleteMemberLocation(id: String, delete: Boolean)

    suspend fun deleteMemberLocationPoint(locationPointId: String, delete: Boolean)

    suspend fun deleteMembership(id: String, delete: Boolean)

    /**
     * Unlike deleteMembership, this call takes no delete flag and answers a membership ref.
     */
    suspend fun deleteMembershipRequest(id: String): Ref<TD_Membership>

    suspend fun deleteSpokenLanguage(id: String, language: String)

    suspend fun deleteWorkingDays(id: String, workingDaysId: String)

    suspend fun directTeamMembers(batchInfo: BatchInfo, query: String, id: String): Batch<Ref<TD_MemberProfile>>

    suspend fun disbandTeam(id: String): List<Ref<TD_Team>>

    suspend fun fire(id: String, since: KotlinXDate): Ref<TD_MemberProfile>

    suspend fun languages(): List<Ref<TD_Language>>

    suspend fun leads(id: String): List<Ref<TD_MemberProfile>>

    suspend fun locationById(id: String): TD_Location?

    suspend fun locationEquipmentTypes(withArchived: Boolean): Array<TD_LocationEquipmentType>

    suspend fun locationMap(locationMapId: String): TD_LocationMap?

    suspend fun locationMapHttp(id: String): TD_LocationMap?

    suspend fun locationMapMembers(id: String, includeUnmarked: Boolean): Array<TD_MemberInLocationMap>

    /**
     * query is required and type may be null; the answer is a whole List, with no BatchInfo.
     */
    suspend fun locations(query: String, type: String?, withArchived: Boolean): List<Ref<TD_Location>>

    suspend fun locationsWithTimeZone(): Array<TD_LocationWithTimeZone>

    suspend fun managerCandidates(
        batchInfo: BatchInfo,
        term: String,
        teamId: String?,
        excludedMemberId: String?
    ): Batch<Ref<TD_MemberProfile>>

    suspend fun managers(id: String): List<Ref<TD_MemberProfile>>

    suspend fun me(): Ref<TD_MemberProfile>

    /**
     * profiles and locations are nullable string arrays and since and till are nullable dates;
     * only withArchived must be given.
     */
    suspend fun memberLocations(
        batchInfo: BatchInfo,
        profiles: Array<String>?,
        locations: Array<String>?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        withArchived: Boolean
    ): Batch<TD_MemberLocation>

    suspend fun membershipEvents(
        batchInfo: BatchInfo,
        teamId: String?,
        locationId: String?,
        roleId: String?
    ): Batch<TD_MergedEvent>

    /**
     * Each item pairs a profile ref with a membership ref; teamId and direct may be null.
     */
    suspend fun membershipRequests(
        batchInfo: BatchInfo,
        teamId: String?,
        direct: Boolean?
    ): Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>>

    /**
     * directTeams and directRoles are required flags beside the nullable teams and roles arrays;
     * requiresApproval may be null, while withArchived must be given.
     */
    suspend fun memberships(
        batchInfo: BatchInfo,
        profiles: Array<String>?,
        teams: Array<String>?,
        directTeams: Boolean,
        roles: Array<String>?,
        directRoles: Boolean,
        since: KotlinXDate?,
        till: KotlinXDate?,
        requiresApproval: Boolean?,
        withArchived: Boolean
    ): Batch<Ref<TD_Membership>>

    suspend fun profileById(id: String): Ref<TD_MemberProfile>?

    suspend fun profileByUsername(username: String): Ref<TD_MemberProfile>?

    suspend fun profiles(
        batchInfo: BatchInfo,
        query: String,
        reportPastMembers: Boolean,
        teamId: String?,
        locationId: String?,
        roleId: String?,
        meOnTop: Boolean,
        order: ProfileOrder?
    ): Batch<Ref<TD_MemberProfile>>

    /**
     * till must be given here, while revokeMembership takes it as nullable.
     */
    suspend fun requestMembershipRevoke(id: String, till: KotlinXDateTime)

    suspend fun restoreLocation(id: String): Ref<TD_Location>

    suspend fun restoreLocations(ids: List<String>): List<Ref<TD_Location>>

    suspend fun restoreRole(id: String): Ref<TD_Role>

    suspend fun restoreTeam(id: String): Ref<TD_Team>

    suspend fun restoreTeams(ids: List<String>): List<Ref<TD_Team>>

    suspend fun revokeMembership(id: String, till: KotlinXDateTime?)

    suspend fun roleById(id: String): TD_Role?

    suspend fun roles(query: String, withArchived: Boolean): List<Ref<TD_Role>>

    suspend fun stats(teamId: String?, locationId: String?, roleId: String?): TD_Stats

    /**
     * teamById and teamByName both answer a nullable ref; teams takes a BatchInfo and answers a
     * Batch.
     */
    suspend fun teamById(id: String): Ref<TD_Team>?

    suspend fun teamByName(name: String): Ref<TD_Team>?

    suspend fun teams(batchInfo: BatchInfo, query: String, withArchived: Boolean): Batch<Ref<TD_Team>>

    /**
     * Needs an id. workdays here is Array<Int>? with non-null elements, unlike alterLocation's
     * Array<Int?>?.
     */
    suspend fun updateLocation(
        id: String,
        name: String?,
        timezone: KOption<String?>,
        customWorkdays: Boolean?,
        workdays: Array<Int>?,
        phones: Array<String>?,
        emails: Array<String>?,
        equipment: Array<String>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: KOption<String?>,
        mapId: KOption<String?>,
        capacity: KOption<Int?>
    ): Ref<TD_Location>

    /**
     * since and till are KOption<KotlinXDate> with non-null values, while member, location and
     * previousLocation are plain nullable strings.
     */
    suspend fun updateMemberLocation(
        id: String,
        member: String?,
        location: String?,
        since: KOption<KotlinXDate>,
        till: KOption<KotlinXDate>,
        previousLocation: String?
    ): TD_MemberLocation

    /**
     * Takes both locationPointId and id; x, y and mapId may each be null.
     */
    suspend fun updateMemberLocationPoint(
        locationPointId: String,
        id: String,
        x: Int?,
        y: Int?,
        mapId: String?
    ): Ref<TD_LocationMapPoint>

    /**
     * managerId, activeSince and activeTill are KOption with non-null values, where
     * createMembership takes them as plain nullable values; requiresApproval must still be given.
     */
    suspend fun updateMembership(
        id: String,
        memberId: String?,
        teamId: String?,
        roleId: String?,
        lead: Boolean?,
        managerId: KOption<String>,
        activeSince: KOption<KotlinXDateTime>,
        activeTill: KOption<KotlinXDateTime>,
        previousMembershipId: String?,
        requiresApproval: Boolean,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Membership>

    suspend fun updateMembershipRequest(id: String, approved: Boolean)

    /**
     * Needs only id. birthday, gender, joined, left, leftAt, pictureAttachmentId and
     * avatarCropSquare are KOption with nullable values, and the rest are plain nullable values.
     */
    suspend fun updateProfile(
        id: String,
        username: String?,
        firstName: String?,
        lastName: String?,
        emails: Array<String>?,
        phones: Array<String>?,
        birthday: KOption<KotlinXDate?>,
        about: String?,
        gender: KOption<Gender?>,
        messengers: Array<String>?,
        links: Array<String>?,
        notAMember: Boolean?,
        joined: KOption<KotlinXDate?>,
        left: KOption<KotlinXDate?>,
        leftAt: KOption<KotlinXDateTime?>,
        speaksEnglish: Boolean?,
        pictureAttachmentId: KOption<String?>,
        avatarCropSquare: KOption<AvatarCropSquare?>,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_MemberProfile>

    /**
     * parentId is KOption<String>, so its value cannot be null, unlike in alterRole.
     */
    suspend fun updateRole(id: String, name: String?, parentId: KOption<String>): Ref<TD_Role>

    suspend fun updateTeam(
        id: String,
        teamNameRaw: String?,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: KOption<String>,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team>

    /**
     * dateStart and dateEnd are KOption<out KotlinXDate> with non-null values, while
     * workingDaysSpec must be given.
     */
    suspend fun updateWorkingDays(
        id: String,
        workingDaysId: String,
        dateStart: KOption<out KotlinXDate>,
        dateEnd: KOption<out KotlinXDate>,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays

    suspend fun workingDays(id: String): Array<TD_WorkingDays>
}
