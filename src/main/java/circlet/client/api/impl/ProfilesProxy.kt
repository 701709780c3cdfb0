/*
 * Implements the Profiles API on the client by turning each suspend call into a remote call
 * through the injected ApiService. Every method builds a JSON object of its named arguments, then
 * passes the service name "Profiles", the method name, the flag true and a matching parser closure
 * object to the service. The parser turns the response into the declared return type. The proxy
 * keeps no state besides the service, and constructing it registers a version string for
 * "Profiles" with that service. The extension property at the end is how callers get a proxy.
 */
package circlet.client.api.impl

import circlet.client.api.AvatarCropSquare
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProfileOrder
import circlet.client.api.ProfileOrgRelation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.Profiles
import circlet.platform.api.ATimeZone
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.client.ApiService
import circlet.platform.client.KCircletClient
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

/**
 * Each override maps one interface method to a remote method of the same name, and nested
 * arguments are written with jsonify helpers that receive the service registry.
 */
internal class ProfilesProxy(
    val __service: ApiService
) : Profiles {
    /**
     * Runs on every construction, so each read of the profiles property below registers the
     * version again.
     */
    init {
        __service.registerVersion("Profiles", "2a1c659289f780b7ca353a96de69f651422b0071")
    }

    /**
     * Sends the profile identifier as a nested object and the team ids as a string array; an empty
     * teamIds list still sends the key with an empty array.
     */
    override suspend fun checkProfileIsTeamMember(profile: ProfileIdentifier, teamIds: List<String>): Boolean {
        return __service.makeCallNotNull(
            "Profiles",
            "checkProfileIsTeamMember",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            putArray("teamIds") { for (_item_ in teamIds) { push(_item_) } }
        },
            true, parser = ProfilesProxyCheckProfileIsTeamMemberClosure2
        )
    }

    /**
     * Required parameters and all list parameters are always written, so an empty list sends an
     * empty array, while each nullable parameter is left out of the JSON entirely when it is null
     * rather than sent as a null value.
     */
    override suspend fun createProfile(username: String, firstName: String, lastName: String, emails: List<String>, phones: List<String>, birthday: KotlinXDate?, about: String?, messengers: List<String>, links: List<String>, notAMember: Boolean, joined: KotlinXDate?, left: KotlinXDate?, leftAt: KotlinXDateTime?, speaksEnglish: Boolean?, pictureAttachmentId: String?, avatarCropSquare: AvatarCropSquare?, customFieldValues: List<CustomFieldInputValue>, externalId: String?, location: String?, external: Boolean?): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "createProfile",
            jsonObjectNode {put("username", username)
            put("firstName", firstName)
            put("lastName", lastName)
            putArray("emails") { for (_item_ in emails) { push(_item_) } }
            putArray("phones") { for (_item_ in phones) { push(_item_) } }
            // KotlinXDate values go over the wire in their internalCompat form, here and for
            // joined and left below.
            if (birthday != null) { put("birthday", birthday.internalCompat) }
            if (about != null) { put("about", about) }
            putArray("messengers") { for (_item_ in messengers) { push(_item_) } }
            putArray("links") { for (_item_ in links) { push(_item_) } }
            put("notAMember", notAMember)
            if (joined != null) { put("joined", joined.internalCompat) }
            if (left != null) { put("left", left.internalCompat) }
            // KotlinXDateTime values are sent as their millis value, unlike the plain dates above.
            if (leftAt != null) { put("leftAt", leftAt.millis) }
            if (speaksEnglish != null) { put("speaksEnglish", speaksEnglish) }
            if (pictureAttachmentId != null) { put("pictureAttachmentId", pictureAttachmentId) }
            if (avatarCropSquare != null) { putValue("avatarCropSquare") { value { jsonify_AvatarCropSquare(avatarCropSquare, this, __service.registry) } } }
            // Each custom field value becomes a nested object, kept in the order of the input
            // list.
            putArray("customFieldValues") { for (_item_ in customFieldValues) { pushValue { value { jsonify_CustomFieldInputValue(_item_, this, __service.registry) } } } }
            if (externalId != null) { put("externalId", externalId) }
            if (location != null) { put("location", location) }
            if (external != null) { put("external", external) }
        },
            true, parser = ProfilesProxyCreateProfileClosure2
        )
    }

    /**
     * The deactivation time is sent as millis, the same encoding createProfile uses for leftAt.
     */
    override suspend fun deactivateProfile(profile: ProfileIdentifier, at: KotlinXDateTime): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "deactivateProfile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            put("at", at.millis)
        },
            true, parser = ProfilesProxyDeactivateProfileClosure2
        )
    }

    override suspend fun deleteProfile(profile: ProfileIdentifier): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "deleteProfile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyDeleteProfileClosure2
        )
    }

    /**
     * The only method here that uses makeCall instead of makeCallNotNull, which is why it can
     * return null when no profile matches.
     */
    override suspend fun findProfile(profile: ProfileIdentifier): Ref<TD_MemberProfile>? {
        return __service.makeCall(
            "Profiles",
            "findProfile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyFindProfileClosure2
        )
    }

    /**
     * Identifiers are pushed in input order; an empty list sends an empty profiles array.
     */
    override suspend fun findProfiles(profiles: List<ProfileIdentifier>): List<Ref<TD_MemberProfile>> {
        return __service.makeCallNotNull(
            "Profiles",
            "findProfiles",
            jsonObjectNode {putArray("profiles") { for (_item_ in profiles) { pushValue { value { jsonify_ProfileIdentifier(_item_, this, __service.registry) } } } }
        },
            true, parser = ProfilesProxyFindProfilesClosure2
        )
    }

    /**
     * Same request shape as profile and managers: a single nested profile identifier, with the
     * result parsed as a list of profile refs.
     */
    override suspend fun leads(profile: ProfileIdentifier): List<Ref<TD_MemberProfile>> {
        return __service.makeCallNotNull(
            "Profiles",
            "leads",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyLeadsClosure2
        )
    }

    override suspend fun managers(profile: ProfileIdentifier): List<Ref<TD_MemberProfile>> {
        return __service.makeCallNotNull(
            "Profiles",
            "managers",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyManagersClosure2
        )
    }

    override suspend fun profile(profile: ProfileIdentifier): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "profile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyProfileClosure2
        )
    }

    /**
     * Both arguments are always sent; verified is written even when false.
     */
    override suspend fun profileByEmail(email: String, verified: Boolean): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "profileByEmail",
            jsonObjectNode {put("email", email)
            put("verified", verified)
        },
            true, parser = ProfilesProxyProfileByEmailClosure2
        )
    }

    override suspend fun profileTimezone(profile: ProfileIdentifier): ATimeZone {
        return __service.makeCallNotNull(
            "Profiles",
            "profileTimezone",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
        },
            true, parser = ProfilesProxyProfileTimezoneClosure2
        )
    }

    /**
     * Paging state goes in as a nested batchInfo object. query, reportPastMembers and meOnTop are
     * always written, an empty query included, while the five nullable filters are omitted when
     * null.
     */
    override suspend fun profiles(batchInfo: BatchInfo, query: String, reportPastMembers: Boolean, reportFutureMembers: Boolean?, teamId: String?, locationId: String?, roleId: String?, meOnTop: Boolean, order: ProfileOrder?, orgRelation: ProfileOrgRelation): Batch<Ref<TD_MemberProfile>> {
        return __service.makeCallNotNull(
            "Profiles",
            "profiles",
            jsonObjectNode {putValue("batchInfo") { value { jsonify_BatchInfo(batchInfo, this, __service.registry) } }
            put("query", query)
            put("reportPastMembers", reportPastMembers)
            if (reportFutureMembers != null) { put("reportFutureMembers", reportFutureMembers) }
            if (teamId != null) { put("teamId", teamId) }
            if (locationId != null) { put("locationId", locationId) }
            if (roleId != null) { put("roleId", roleId) }
            put("meOnTop", meOnTop)
            // Here the jsonify call sits directly inside putValue, without the value wrapper used
            // for the other nested arguments in this class, and orgRelation below is written the
            // same way.
            if (order != null) { putValue("order") { jsonify_ProfileOrder(order, this, __service.registry) } }
            putValue("orgRelation") { jsonify_ProfileOrgRelation(orgRelation, this, __service.registry) }
        },
            true, parser = ProfilesProxyProfilesClosure2
        )
    }

    /**
     * Unlike a nullable parameter, the KOption argument is always put under its key, and its
     * encoding is left entirely to jsonify_KOption_ADateNullable.
     */
    override suspend fun reactivateProfile(profile: ProfileIdentifier, joined: KOption<KotlinXDate>): Ref<TD_MemberProfile> {
        return __service.makeCallNotNull(
            "Profiles",
            "reactivateProfile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            putValue("joined") { value { jsonify_KOption_ADateNullable(joined, this, __service.registry) } }
        },
            true, parser = ProfilesProxyReactivateProfileClosure2
        )
    }

    /**
     * Takes two kinds of optional arguments: plain nullable ones, whose key is dropped when null,
     * and KOption ones, whose key is always written by a jsonify_KOption helper.
     */
    override suspend fun updateProfile(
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
    ): Ref<TD_MemberProfile> {
        // Example: passing only firstName = "A" and null for every other nullable argument sends
        // profile, firstName and the seven KOption keys birthday, joined, left, leftAt,
        // pictureAttachmentId, avatarCropSquare and externalId.
        return __service.makeCallNotNull(
            "Profiles",
            "updateProfile",
            jsonObjectNode {putValue("profile") { value { jsonify_ProfileIdentifier(profile, this, __service.registry) } }
            if (username != null) { put("username", username) }
            if (firstName != null) { put("firstName", firstName) }
            if (lastName != null) { put("lastName", lastName) }
            // A null list omits the key, but an empty list sends an empty array, so the two are
            // distinct requests for emails, phones, messengers, links and customFieldValues.
            if (emails != null) { putArray("emails") { for (_item_ in emails) { push(_item_) } } }
            if (phones != null) { putArray("phones") { for (_item_ in phones) { push(_item_) } } }
            putValue("birthday") { value { jsonify_KOption_ADateNullable(birthday, this, __service.registry) } }
            if (about != null) { put("about", about) }
            if (messengers != null) { putArray("messengers") { for (_item_ in messengers) { push(_item_) } } }
            if (links != null) { putArray("links") { for (_item_ in links) { push(_item_) } } }
            if (notAMember != null) { put("notAMember", notAMember) }
            putValue("joined") { value { jsonify_KOption_ADateNullable(joined, this, __service.registry) } }
            putValue("left") { value { jsonify_KOption_ADateNullable(left, this, __service.registry) } }
            // leftAt uses the date-time KOption helper while birthday, joined and left use the
            // date helper, matching the millis versus internalCompat split in createProfile.
            putValue("leftAt") { value { jsonify_KOption_ADateTimeNullable(leftAt, this, __service.registry) } }
            if (speaksEnglish != null) { put("speaksEnglish", speaksEnglish) }
            putValue("pictureAttachmentId") { value { jsonify_KOption_StringNullable(pictureAttachmentId, this, __service.registry) } }
            putValue("avatarCropSquare") { value { jsonify_KOption_AvatarCropSquareNullable(avatarCropSquare, this, __service.registry) } }
            // Each custom field value is serialized as a nested object, as in createProfile, but
            // the whole key is skipped when the list is null.
            if (customFieldValues != null) { putArray("customFieldValues") { for (_item_ in customFieldValues) { pushValue { value { jsonify_CustomFieldInputValue(_item_, this, __service.registry) } } } } }
            putValue("externalId") { value { jsonify_KOption_StringNullable(externalId, this, __service.registry) } }
        },
            true, parser = ProfilesProxyUpdateProfileClosure2
        )
    }
}

/**
 * Builds a new proxy around the client's api on every read, with no caching, so each access also
 * repeats the version registration in init.
 */
val KCircletClient.profiles: Profiles
    get() = ProfilesProxy(api)
