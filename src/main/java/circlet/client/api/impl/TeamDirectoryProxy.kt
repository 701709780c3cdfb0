/*
 * Implements the TeamDirectory interface as a client proxy: each method turns its arguments into a
 * Jackson ObjectNode, wraps it as a JsonObject and sends it through the ApiService under the
 * service name "TeamDirectory" and the method's own name. Results come back through a per-method
 * closure or parser object that turns the response JSON and the service registry into the declared
 * return type. Calls that return nothing, or a nullable value, go through makeCall; calls with a
 * non-null return use makeCallNotNull. The only shared state is the injected service: every call
 * builds its own factory, root node and builder, so calls do not share JSON state. Nullable plain
 * arguments are left out of the payload when null, while most KOption arguments always get a key.
 */
package circlet.client.api.impl

import circlet.client.api.AvatarCropSquare
import circlet.client.api.ProfileOrder
import circlet.client.api.TD_Language
import circlet.client.api.TD_Location
import circlet.client.api.TD_LocationEquipmentType
import circlet.client.api.TD_LocationMap
import circlet.client.api.TD_LocationMapPoint
import circlet.client.api.TD_LocationWithTimeZone
import circlet.client.api.TD_MemberInLocationMap
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_MergedEvent
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_Role
import circlet.client.api.TD_Stats
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TD_WorkingDays
import circlet.common.people.Gender
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.internalCompat
import circlet.platform.api.millis
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson
import runtime.json.jsonObjectNode

// Proxy over the team directory API: the alter calls build their request payloads
// and send them through the service.
internal class TeamDirectoryProxy(
    val __service: ApiService
) : TeamDirectory {
    /**
     * Runs once per construction, so the service name "TeamDirectory" and its fixed identifier
     * string are registered on the service before any method below can send a request through it.
     */
    init {
        __service.registerVersion("TeamDirectory", "9686f31eb73dece23844f79c369b42455b9373d1")
    }

    /**
     * Builds a partial location update. Plain nullable arguments are written only when non-null.
     * Array arguments become JSON arrays. The four KOption arguments (timezone, parentId, mapId
     * and capacity) each get a key through putValue whether or not the option is null. The closure
     * then parses the response into a Ref to the location.
     */
    override suspend fun alterLocation(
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
    ): Ref<TD_Location> {
        // A new factory and root node are created for each call, so nothing built here outlives
        // the call except through the payload. The false argument selects Jackson's non-exact
        // BigDecimal handling.
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (locationId != null) {
            __builder.put("locationId", locationId)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        // Unlike the plain fields above, the timezone key is added even when the option reference
        // is null. Only its content depends on the argument: it is written through
        // jsonify_KOption_StringNullable using the service's registry.
        with(__builder) {
            "timezone".putValue {
                value {
                    if (timezone != null) {
                        jsonify_KOption_StringNullable(timezone, this, __service.registry)
                    }
                }
            }
        }
        if (customWorkdays != null) {
            __builder.put("customWorkdays", customWorkdays)
        }
        // Each array follows the same steps: create an ArrayNode, attach it under its key, then
        // fill it through a JsonArrayBuilderContext that shares the builder's factory and mapper.
        // Jackson's set stores the node by reference, so elements pushed after attaching still
        // appear. For example, workdays [1, 2, 5] gives "workdays": [1, 2, 5], and an empty array
        // still writes the key with [].
        if (workdays != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("workdays", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in workdays) {
                    push(__el as Int)
                }
            }
        }
        // Same attach-then-fill pattern as workdays. Elements keep the caller's array order.
        if (phones != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("phones", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in phones) {
                    push(__el as String)
                }
            }
        }
        // Emails are handled exactly like phones, each element pushed as a string.
        if (emails != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("emails", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in emails) {
                    push(__el as String)
                }
            }
        }
        // Equipment names go out as a string array under "equipment", present only when the
        // argument is non-null.
        if (equipment != null) {
            val __nodeO = __builder.__factory.arrayNode()
            __builder.__node.set<JsonNode>("equipment", __nodeO)
            with(JsonArrayBuilderContext(__nodeO, __builder.__factory, __builder.__mapper)) {
                for (__el in equipment) {
                    push(__el as String)
                }
            }
        }
        // The remaining plain strings are independent: any mix of description, address and type
        // can be sent, and each null one is left out.
        if (description != null) {
            __builder.put("description", description)
        }
        if (address != null) {
            __builder.put("address", address)
        }
        if (type != null) {
            __builder.put("type", type)
        }
        // parentId, mapId and capacity follow the timezone pattern. An update can therefore carry
        // each of these keys even when the caller's option is null.
        with(__builder) {
            "parentId".putValue {
                value {
                    if (parentId != null) {
                        jsonify_KOption_StringNullable(parentId, this, __service.registry)
                    }
                }
            }
        }
        with(__builder) {
            "mapId".putValue {
                value {
                    if (mapId != null) {
                        jsonify_KOption_StringNullable(mapId, this, __service.registry)
                    }
                }
            }
        }
        // capacity uses the Int variant of the option serializer, so its value is written as a
        // number rather than a string.
        with(__builder) {
            "capacity".putValue {
                value {
                    if (capacity != null) {
                        jsonify_KOption_IntNullable(capacity, this, __service.registry)
                    }
                }
            }
        }

        // Wraps the finished Jackson node as the platform's JsonObject. The lambda receives the
        // response JSON and the registry, and delegates parsing to the AlterLocation closure,
        // which yields the Ref to the location.
        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterLocation", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterLocationClosure2(__json, __registry)
        }
    }

    /**
     * Both arguments are required, so each is written unconditionally; the run blocks only scope
     * the puts. Unlike the other alter calls, this returns the map object itself rather than a
     * Ref.
     */
    override suspend fun alterLocationMap(id: String, mapPictureId: String): TD_LocationMap {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        run {

            __builder.put("id", id)
        }
        run {

            __builder.put("mapPictureId", mapPictureId)
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterLocationMap", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterLocationMapClosure2(__json, __registry)
        }
    }

    /**
     * Role version of the alter pattern: roleMid and name are sent only when non-null, while
     * parentId is always keyed through the KOption string serializer.
     */
    override suspend fun alterRole(roleMid: String?, name: String?, parentId: KOption<String?>): Ref<TD_Role> {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        if (roleMid != null) {
            __builder.put("roleMid", roleMid)
        }
        if (name != null) {
            __builder.put("name", name)
        }
        with(__builder) {
            "parentId".putValue {
                value {
                    if (parentId != null) {
                        jsonify_KOption_StringNullable(parentId, this, __service.registry)
                    }
                }
            }
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterRole", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterRoleClosure2(__json, __registry)
        }
    }

    /**
     * id and language are always sent. firstName and lastName are added only when non-null, so
     * passing null leaves them out of the payload rather than sending a JSON null.
     */
    override suspend fun alterSpokenLanguage(
        id: String,
        language: String,
        firstName: String?,
        lastName: String?
    ): TD_ProfileLanguage {
        val __factory: JsonNodeFactory = JsonNodeFactory(false)
        val __node: ObjectNode = __factory.objectNode()
        val __builder: JsonBuilderContext = JsonBuilderContext(__node, __factory, jackson)
        run {

            __builder.put("id", id)
        }
        run {

            __builder.put("language", language)
        }
        if (firstName != null) {
            __builder.put("firstName", firstName)
        }
        if (lastName != null) {
            __builder.put("lastName", lastName)
        }

        val __payload: JsonObject = JsonObjectWrapper(__node)
        return __service.makeCallNotNull("TeamDirectory", "alterSpokenLanguage", __payload, true) { __json, __registry ->
            TeamDirectoryProxyAlterSpokenLanguageClosure2(__json, __registry)
        }
    }

    /**
     * Uses the putArray and putValue DSL instead of manual ArrayNodes. teamId, the name, the
     * description, the emails and the custom fields appear only when their argument is non-null.
     */
    override suspend fun alterTeam(
            teamId: kotlin.String?,
            teamNameRaw: kotlin.String?,
            teamDescription: kotlin.String?,
            teamEmails: kotlin.Array<kotlin.String>?,
            parentId: KOption<kotlin.String?>,
            customFieldValues: kotlin.collections.List<CustomFieldInputValue>?
    ) : circlet.platform.api.Ref<TD_Team> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        if (teamId != null) run {
            __ctx.put("teamId", teamId)
        }
        if (teamNameRaw != null) run {
            __ctx.put("teamNameRaw", teamNameRaw)
        }
        if (teamDescription != null) run {
            __ctx.put("teamDescription", teamDescription)
        }
        if (teamEmails != null) with(__ctx) {
            "teamEmails".putArray { teamEmails.forEach { push(it) } }
        }
        // parentId is always sent, written as a nested object
        with(__ctx) {
            "parentId".putValue { value { jsonify_KOption_StringNullable(parentId, this, __service.registry) } }
        }
        // Each custom field value becomes one array element through pushValue and is serialized by
        // jsonify_CustomFieldInputValue. Two values give a two-element array in list order.
        if (customFieldValues != null) with(__ctx) {
            "customFieldValues".putArray { customFieldValues.forEach { pushValue { value { jsonify_CustomFieldInputValue(it, this, __service.registry) } } } }
        }
        // The AlterTeam closure turns the response into the team Ref, which is returned unchanged.
        val __receive = __service.makeCallNotNull("TeamDirectory", "alterTeam", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyAlterTeamClosure2(json, registry) }
        return __receive
    }
    /**
     * Sends every id in one request with a single approved flag for the whole array. For example,
     * ids ["a", "b"] with approved = false give {"ids": ["a", "b"], "approved": false}. No parser
     * is passed and nothing is returned.
     */
    override suspend fun approveMembershipRequests(
            ids: kotlin.Array<kotlin.String>, approved: kotlin.Boolean
    ) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        with(__ctx) {
            "ids".putArray { ids.forEach { push(it) } }
        }
        // approved is a non-null Boolean, so false is sent explicitly rather than omitted.
        __ctx.put("approved", approved)
        __service.makeCall("TeamDirectory", "approveMembershipRequests", JsonObjectWrapper(__json), true)
    }
    /**
     * Sends only the id, but the response is parsed into a list of location Refs rather than a
     * single one.
     */
    override suspend fun archiveLocation(id: kotlin.String) : kotlin.collections.List<circlet.platform.api.Ref<TD_Location>> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        val __receive = __service.makeCallNotNull("TeamDirectory", "archiveLocation", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyArchiveLocationClosure2(json, registry) }
        return __receive
    }
    /**
     * Only the id is sent and no parser is given. Unlike archiveLocation and archiveTeam, this
     * method yields no result.
     */
    override suspend fun archiveRole(id: kotlin.String) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        __service.makeCall("TeamDirectory", "archiveRole", JsonObjectWrapper(__json), true)
    }
    /**
     * Mirrors archiveLocation for teams: a single id goes in, and a list of team Refs is parsed
     * from the response.
     */
    override suspend fun archiveTeam(id: kotlin.String) : kotlin.collections.List<circlet.platform.api.Ref<TD_Team>> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        val __receive = __service.makeCallNotNull("TeamDirectory", "archiveTeam", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyArchiveTeamClosure2(json, registry) }
        return __receive
    }
    /**
     * Sends just the id through makeCall with no parser, the same shape as archiveRole.
     */
    override suspend fun cancelDisbanding(id: kotlin.String) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        __service.makeCall("TeamDirectory", "cancelDisbanding", JsonObjectWrapper(__json), true)
    }
    /**
     * teamIds is always written as an array, empty included. The Boolean answer is parsed by its
     * closure.
     */
    override suspend fun checkProfileIsTeamMember(
            id: kotlin.String, teamIds: kotlin.collections.List<kotlin.String>
    ) : kotlin.Boolean {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        with(__ctx) {
            "teamIds".putArray { teamIds.forEach { push(it) } }
        }
        val __receive = __service.makeCallNotNull("TeamDirectory", "checkProfileIsTeamMember", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyCheckProfileIsTeamMemberClosure2(json, registry) }
        return __receive
    }
    /**
     * The request carries only the usernames array. The response is parsed into an array of
     * strings by the CheckProfileUsernamesExistence closure.
     */
    override suspend fun checkProfileUsernamesExistence(usernames: kotlin.Array<kotlin.String>) : kotlin.Array<kotlin.String> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        with(__ctx) {
            "usernames".putArray { usernames.forEach { push(it) } }
        }
        val __receive = __service.makeCallNotNull("TeamDirectory", "checkProfileUsernamesExistence", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyCheckProfileUsernamesExistenceClosure2(json, registry) }
        return __receive
    }

    /**
     * Creation counterpart of alterLocation. name is mandatory, and every other argument is a
     * plain nullable rather than a KOption, so each is simply omitted when null and no key is
     * written for it.
     */
    public override suspend fun createLocation(
        name: String,
        timezone: String?,
        workdays: kotlin.Array<Int>?,
        phones: kotlin.Array<String>?,
        emails: kotlin.Array<String>?,
        equipment: kotlin.Array<String>?,
        description: String?,
        address: String?,
        type: String?,
        parentId: String?,
        capacity: Int?
    ): Ref<TD_Location> {
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        _pfp.put("name", name)
        if (timezone != null) _pfp.put("timezone", timezone)
        // The arrays use the same attach-then-fill steps as alterLocation, here with non-null
        // element types pushed directly.
        if (workdays != null) {
            val _pap16323 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("workdays", _pap16323)
            val _p16323 = JsonArrayBuilderContext(_pap16323, _pfp.__factory, _pfp.__mapper)
            for (verarg16323 in workdays) {
                _p16323.push(verarg16323)
            }
        }
        if (phones != null) {
            val _pap16324 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("phones", _pap16324)
            val _p16324 = JsonArrayBuilderContext(_pap16324, _pfp.__factory, _pfp.__mapper)
            for (verarg16324 in phones) {
                _p16324.push(verarg16324)
            }
        }
        if (emails != null) {
            val _pap16325 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("emails", _pap16325)
            val _p16325 = JsonArrayBuilderContext(_pap16325, _pfp.__factory, _pfp.__mapper)
            for (verarg16325 in emails) {
                _p16325.push(verarg16325)
            }
        }
        if (equipment != null) {
            val _pap16326 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("equipment", _pap16326)
            val _p16326 = JsonArrayBuilderContext(_pap16326, _pfp.__factory, _pfp.__mapper)
            for (verarg16326 in equipment) {
                _p16326.push(verarg16326)
            }
        }
        if (description != null) _pfp.put("description", description)
        if (address != null) _pfp.put("address", address)
        if (type != null) _pfp.put("type", type)
        // parentId is a plain string here, so a location created without a parent carries no
        // parentId key at all.
        if (parentId != null) _pfp.put("parentId", parentId)
        // capacity is a plain Int written as a JSON number. For example, 40 becomes "capacity":
        // 40.
        if (capacity != null) _pfp.put("capacity", capacity)
        val _params = JsonObjectWrapper(_jo)
        // Here the CreateLocation closure object is passed positionally as the parser, after a
        // null argument, instead of as a lambda.
        return __service.makeCallNotNull("TeamDirectory", "createLocation", _params, true,
            null, TeamDirectoryProxyCreateLocationClosure2)
    }

    /**
     * member and location are required. The dates go out through internalCompat and only when
     * non-null, so passing till = null leaves the till key out of the payload.
     */
    public override suspend fun createMemberLocation(
        member: String,
        location: String,
        since: KotlinXDate?,
        till: KotlinXDate?,
        previousLocation: String?
    ): TD_MemberLocation {
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        _pfp.put("member", member)
        _pfp.put("location", location)
        if (since != null) _pfp.put("since", since.internalCompat)
        if (till != null) _pfp.put("till", till.internalCompat)
        // previousLocation is added only when given; without it the payload holds just the member,
        // location and any dates.
        if (previousLocation != null) _pfp.put("previousLocation", previousLocation)
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMemberLocation", _params, true,
            null, TeamDirectoryProxyCreateMemberLocationClosure2)
    }

    /**
     * All four fields are required. x and y are written as JSON numbers: for example, x = 120 and
     * y = 45 give "x": 120, "y": 45 alongside the id and mapId strings.
     */
    public override suspend fun createMemberLocationPoint(
        id: String,
        x: Int,
        y: Int,
        mapId: String
    ): Ref<TD_LocationMapPoint> {
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        _pfp.put("id", id)
        _pfp.put("x", x)
        _pfp.put("y", y)
        _pfp.put("mapId", mapId)
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMemberLocationPoint", _params,
            true, null, TeamDirectoryProxyCreateMemberLocationPointClosure2)
    }

    /**
     * memberId, teamId, roleId, lead and requiresApproval are always sent. The Booleans are
     * non-null, so false is sent explicitly. managerId, the two date-times, previousMembershipId
     * and customFieldValues are optional.
     */
    public override suspend fun createMembership(
        memberId: String,
        teamId: String,
        roleId: String,
        lead: Boolean,
        managerId: String?,
        activeSince: KotlinXDateTime?,
        activeTill: KotlinXDateTime?,
        previousMembershipId: String?,
        requiresApproval: Boolean,
        customFieldValues: kotlin.collections.List<CustomFieldInputValue>?
    ): Ref<TD_Membership> {
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        _pfp.put("memberId", memberId)
        _pfp.put("teamId", teamId)
        _pfp.put("roleId", roleId)
        _pfp.put("lead", lead)
        if (managerId != null) _pfp.put("managerId", managerId)
        // Date-times travel as their millis value, a number. KotlinXDate arguments elsewhere use
        // internalCompat instead.
        if (activeSince != null) _pfp.put("activeSince", activeSince.millis)
        if (activeTill != null) _pfp.put("activeTill", activeTill.millis)
        if (previousMembershipId != null) _pfp.put("previousMembershipId", previousMembershipId)
        _pfp.put("requiresApproval", requiresApproval)
        if (customFieldValues != null) {
            val _pap17653 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("customFieldValues", _pap17653)
            val _p17653 = JsonArrayBuilderContext(_pap17653, _pfp.__factory, _pfp.__mapper)
            for (verarg17653 in customFieldValues) {
                // Each custom value gets its own object. pushContext reserves an array slot, the
                // value is serialized into a fresh JsonBuilderContext around a detached node, and
                // nodeSetter places that node in the slot. The node is referenced nowhere else, so
                // without the nodeSetter call it would not be part of the payload.
                val objectBuilder = _p17653.pushContext()
                val _n = objectBuilder.factory.objectNode()
                val _b = JsonBuilderContext(_n, objectBuilder.factory, objectBuilder.mapper)
                jsonify_CustomFieldInputValue(verarg17653, _b, __service.registry)
                objectBuilder.nodeSetter(_n)
            }
        }
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMembership", _params, true,
            null, TeamDirectoryProxyCreateMembershipClosure2)
    }

    /**
     * Built with the jsonObjectNode DSL. The three name fields are mandatory, and optional scalars
     * and arrays go through ?.let so that null means the key is absent. joined is a non-null
     * KOption and always gets a key.
     */
    override suspend fun createProfile(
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
    ): Ref<TD_MemberProfile> {
        // Optional fields are only written when they are set
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("username", username)
            put("firstName", firstName)
            put("lastName", lastName)
            // Arrays are emitted in caller order. An empty array still yields its key with [],
            // while null omits the key.
            emails?.let { values -> "emails".putArray { values.forEach { push(it) } } }
            phones?.let { values -> "phones".putArray { values.forEach { push(it) } } }
            // birthday and left are dates and use internalCompat, like the dates in the other
            // methods.
            birthday?.let { put("birthday", it.internalCompat) }
            about?.let { put("about", it) }
            // gender is serialized by jsonify_Gender directly into putValue's receiver, without
            // the value wrapper used for the options below.
            gender?.let { value -> "gender".putValue { jsonify_Gender(value, this, __service.registry) } }
            messengers?.let { values -> "messengers".putArray { values.forEach { push(it) } } }
            links?.let { values -> "links".putArray { values.forEach { push(it) } } }
            notAMember?.let { put("notAMember", it) }
            "joined".putValue {
                value {
                    // joined is a non-null parameter, so this serializer runs on every call and
                    // the "joined" key is always present.
                    jsonify_KOption_ADateNullable(joined, this, __service.registry)
                }
            }
            left?.let { put("left", it.internalCompat) }
            // leftAt is a date-time and goes out as millis, while left is a date sent through
            // internalCompat.
            leftAt?.let { put("leftAt", it.millis) }
            speaksEnglish?.let { put("speaksEnglish", it) }
            pictureAttachmentId?.let { put("pictureAttachmentId", it) }
            avatarCropSquare?.let { square ->
                "avatarCropSquare".putValue {
                    value {
                        // The crop square has its own serializer and appears only when a square is
                        // given.
                        jsonify_AvatarCropSquare(square, this, __service.registry)
                    }
                }
            }
            customFieldValues?.let { values ->
                "customFieldValues".putArray {
                    values.forEach { fieldValue ->
                        pushValue {
                            value {
                                // Each custom field value is serialized as a separate array
                                // element, in list order.
                                jsonify_CustomFieldInputValue(fieldValue, this, __service.registry)
                            }
                        }
                    }
                }
            }
        })
        // No lambda is given: the CreateProfile closure object is passed by name as the parser.
        return __service.makeCallNotNull("TeamDirectory", "createProfile", _payload, true,
            parser = TeamDirectoryProxyCreateProfileClosure2)
    }

    /**
     * Only name is required. parentId is added when non-null, so a role created without it sends
     * just {"name": ...}.
     */
    override suspend fun createRole(name: String, parentId: String?): Ref<TD_Role> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("name", name)
            parentId?.let { put("parentId", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "createRole", _payload, true,
            parser = TeamDirectoryProxyCreateRoleClosure2)
    }

    /**
     * Uses manual ArrayNodes, as in createMembership. teamNameRaw is required, and everything else
     * is added only when non-null.
     */
    override suspend fun createTeam(
        teamNameRaw: String,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("teamNameRaw", teamNameRaw)
        if (teamDescription != null) {
            __o.put("teamDescription", teamDescription)
        }
        // let runs only for a non-null array and receives it as it. Each email is pushed in order.
        teamEmails?.let {
            val __arr = __o.__factory.arrayNode()
            __o.__node.set<JsonNode>("teamEmails", __arr)
            val __a = JsonArrayBuilderContext(__arr, __o.__factory, __o.__mapper)
            it.forEach { email -> __a.push(email) }
        }
        if (parentId != null) {
            __o.put("parentId", parentId)
        }
        // Same slot-then-set sequence as createMembership: pushContext, fill a fresh object
        // through jsonify_CustomFieldInputValue, then attach it with nodeSetter.
        customFieldValues?.let { it1 ->
            val __arr = __o.__factory.arrayNode()
            __o.__node.set<JsonNode>("customFieldValues", __arr)
            val __a = JsonArrayBuilderContext(__arr, __o.__factory, __o.__mapper)
            it1.forEach {
                // each value is written as a nested object pushed onto the array
                val __v = __a.pushContext()
                val __obj = __v.factory.objectNode()
                jsonify_CustomFieldInputValue(it, JsonBuilderContext(__obj, __v.factory, __v.mapper), __service.registry)
                __v.nodeSetter(__obj)
            }
        }
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "createTeam", __params, true, parser = TeamDirectoryProxyCreateTeamClosure2)
    }

    /**
     * id is required. The date bounds are optional and omitted when null. workingDaysSpec is
     * always written as an object under its key through putContext.
     */
    override suspend fun createWorkingDays(
        id: String,
        dateStart: KotlinXDate?,
        dateEnd: KotlinXDate?,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        if (dateStart != null) {
            __o.put("dateStart", dateStart.internalCompat)
        }
        if (dateEnd != null) {
            __o.put("dateEnd", dateEnd.internalCompat)
        }
        // putContext gives the builder for the workingDaysSpec key. The spec is serialized into a
        // detached object, which nodeSetter then places there, so the key is set on every call.
        val __v = __o.putContext("workingDaysSpec")
        val __obj = __v.factory.objectNode()
        val __b = JsonBuilderContext(__obj, __v.factory, __v.mapper)
        workingDaysSpec?.let {
            jsonify_WorkingDaysSpec(it, __b, __service.registry)
        }
        __v.nodeSetter(__obj)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "createWorkingDays", __params, true, parser = TeamDirectoryProxyCreateWorkingDaysClosure2)
    }

    /**
     * since (a date) and at (a date-time) are independent and each optional. With both null, only
     * the id is sent.
     */
    override suspend fun deactivate(
        id: String,
        since: KotlinXDate?,
        at: KotlinXDateTime?
    ): Ref<TD_MemberProfile> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        if (since != null) {
            __o.put("since", since.internalCompat)
        }
        if (at != null) {
            __o.put("at", at.millis)
        }
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "deactivate", __params, true, parser = TeamDirectoryProxyDeactivateClosure2)
    }

    /**
     * Sends only the id. The Delete closure parses the affected profile's Ref from the response.
     */
    override suspend fun delete(id: String): Ref<TD_MemberProfile> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "delete", __params, true, parser = TeamDirectoryProxyDeleteClosure2)
    }

    /**
     * The delete flag is sent as given, false included, alongside the equipment type's name. No
     * result is parsed.
     */
    override suspend fun deleteLocationEquipmentType(name: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("name", name)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteLocationEquipmentType", __params, true)
    }

    /**
     * Same shape as deleteLocationEquipmentType, but keyed by the member location id; both fields
     * are always present.
     */
    override suspend fun deleteMemberLocation(id: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMemberLocation", __params, true)
    }

    /**
     * The point is addressed by locationPointId, and the Boolean delete flag is always written
     * next to it.
     */
    override suspend fun deleteMemberLocationPoint(locationPointId: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("locationPointId", locationPointId)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMemberLocationPoint", __params, true)
    }

    /**
     * Same shape as the other delete calls: the membership id plus an explicit delete flag, with
     * no parser.
     */
    override suspend fun deleteMembership(id: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMembership", __params, true)
    }

    /**
     * Unlike the other delete calls, this one parses a membership Ref from the response.
     */
    override suspend fun deleteMembershipRequest(id: String): Ref<TD_Membership> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "deleteMembershipRequest", __params, true, parser = TeamDirectoryProxyDeleteMembershipRequestClosure2)
    }

    /**
     * Both the profile id and the language are required, so the payload always has exactly these
     * two keys.
     */
    override suspend fun deleteSpokenLanguage(id: String, language: String) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("language", language)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteSpokenLanguage", __params, true)
    }

    /**
     * Both ids are required. The retry request is passed by the parameter name withRetry here,
     * rather than positionally.
     */
    override suspend fun deleteWorkingDays(
        id: String,
        workingDaysId: String
    )
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("workingDaysId", workingDaysId)
        })
        __service.makeCall("TeamDirectory", "deleteWorkingDays", _payload, withRetry = true)
    }

    /**
     * Paged query: batchInfo goes out as a nested value, query and id as strings. The response is
     * parsed into a Batch of profile Refs.
     */
    override suspend fun directTeamMembers(
        batchInfo: BatchInfo,
        query: String,
        id: String
    ): Batch<Ref<TD_MemberProfile>>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            put("id", id)
        })
        return __service.makeCallNotNull<Batch<Ref<TD_MemberProfile>>>("TeamDirectory", "directTeamMembers", _payload, withRetry = true, parser = TeamDirectoryProxyDirectTeamMembersClosure2)
    }

    /**
     * Sends only the team id and parses a list of team Refs, as archiveTeam does.
     */
    override suspend fun disbandTeam(id: String): List<Ref<TD_Team>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCallNotNull<List<Ref<TD_Team>>>("TeamDirectory", "disbandTeam", _payload, withRetry = true, parser = TeamDirectoryProxyDisbandTeamClosure2)
    }

    /**
     * id and since are both written on every call; since is sent through internalCompat.
     */
    override suspend fun fire(
        id: String,
        since: KotlinXDate
    ): Ref<TD_MemberProfile>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("since", since?.internalCompat)
        })
        return __service.makeCallNotNull<Ref<TD_MemberProfile>>("TeamDirectory", "fire", _payload, withRetry = true, parser = TeamDirectoryProxyFireClosure2)
    }

    /**
     * Takes no arguments, so the payload is an empty object {}.
     */
    override suspend fun languages(): List<Ref<TD_Language>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        // The language list is parsed into Refs by the Languages closure.
        return __service.makeCallNotNull<List<Ref<TD_Language>>>("TeamDirectory", "languages", _payload, withRetry = true, parser = TeamDirectoryProxyLanguagesClosure2)
    }

    /**
     * Single-id query whose response is parsed into a list of profile Refs.
     */
    override suspend fun leads(id: String): List<Ref<TD_MemberProfile>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCallNotNull<List<Ref<TD_MemberProfile>>>("TeamDirectory", "leads", _payload, withRetry = true, parser = TeamDirectoryProxyLeadsClosure2)
    }

    /**
     * Goes through makeCall with a nullable result type, so the parsed location may be null.
     */
    override suspend fun locationById(id: String): TD_Location? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCall<TD_Location?>("TeamDirectory", "locationById", _payload, withRetry = true, parser = TeamDirectoryProxyLocationByIdClosure2)
    }

    /**
     * withArchived is always sent, false included. The equipment types come back as an array of
     * objects, not Refs.
     */
    override suspend fun locationEquipmentTypes(withArchived: Boolean): Array<TD_LocationEquipmentType> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull<Array<TD_LocationEquipmentType>>("TeamDirectory", "locationEquipmentTypes", _payload, withRetry = true, parser = TeamDirectoryProxyLocationEquipmentTypesClosure2)
    }

    /**
     * Keyed by locationMapId. The result is nullable and goes through makeCall.
     */
    override suspend fun locationMap(locationMapId: String): TD_LocationMap? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("locationMapId", locationMapId)
        })
        return __service.makeCall<TD_LocationMap?>("TeamDirectory", "locationMap", _payload, withRetry = true, parser = TeamDirectoryProxyLocationMapClosure2)
    }

    /**
     * Same result type as locationMap, but the argument is sent under the key "id" and the method
     * name differs.
     */
    override suspend fun locationMapHttp(id: String): TD_LocationMap? {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCall<TD_LocationMap?>("TeamDirectory", "locationMapHttp", _payload, withRetry = true, parser = TeamDirectoryProxyLocationMapHttpClosure2)
    }

    /**
     * includeUnmarked is always sent with the map id. The response is parsed into an array of
     * members placed on that map.
     */
    override suspend fun locationMapMembers(
        id: String,
        includeUnmarked: Boolean
    ): Array<TD_MemberInLocationMap>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            put("includeUnmarked", includeUnmarked)
        })
        return __service.makeCallNotNull<Array<TD_MemberInLocationMap>>("TeamDirectory", "locationMapMembers", _payload, withRetry = true, parser = TeamDirectoryProxyLocationMapMembersClosure2)
    }

    /**
     * query and withArchived are always sent. The type filter is included only when non-null.
     */
    override suspend fun locations(
        query: String,
        type: String?,
        withArchived: Boolean
    ): List<Ref<TD_Location>>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("query", query)
            type?.let { put("type", it) }
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull<List<Ref<TD_Location>>>("TeamDirectory", "locations", _payload, withRetry = true, parser = TeamDirectoryProxyLocationsClosure2)
    }

    /**
     * No arguments, so the payload is an empty object, and an array of locations with time zones
     * is parsed back.
     */
    override suspend fun locationsWithTimeZone(): Array<TD_LocationWithTimeZone> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull<Array<TD_LocationWithTimeZone>>("TeamDirectory", "locationsWithTimeZone", _payload, withRetry = true, parser = TeamDirectoryProxyLocationsWithTimeZoneClosure2)
    }

    /**
     * Paged search: batchInfo and term are always present, while teamId and excludedMemberId are
     * included only when non-null.
     */
    override suspend fun managerCandidates(
        batchInfo: BatchInfo,
        term: String,
        teamId: String?,
        excludedMemberId: String?
    ): Batch<Ref<TD_MemberProfile>>
    {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("term", term)
            teamId?.let { put("teamId", it) }
            excludedMemberId?.let { put("excludedMemberId", it) }
        })
        return __service.makeCallNotNull<Batch<Ref<TD_MemberProfile>>>("TeamDirectory", "managerCandidates", _payload, withRetry = true, parser = TeamDirectoryProxyManagerCandidatesClosure2)
    }

    /**
     * Sends the profile id and parses a list of profile Refs through the Managers closure.
     */
    override suspend fun managers(id: String): List<Ref<TD_MemberProfile>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCallNotNull("TeamDirectory", "managers", _payload, true,
            parser = TeamDirectoryProxyManagersClosure2)
    }

    /**
     * No arguments: an empty payload asks for the current profile, returned as a non-null Ref.
     */
    override suspend fun me(): Ref<TD_MemberProfile> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull("TeamDirectory", "me", _payload, true,
            parser = TeamDirectoryProxyMeClosure2)
    }

    /**
     * The filters are the profiles and locations arrays and the two dates through internalCompat,
     * each written only when non-null; withArchived is always present. The key is passed as an
     * argument to putValue and putArray rather than used as a receiver.
     */
    override suspend fun memberLocations(
        batchInfo: BatchInfo,
        profiles: Array<String>?,
        locations: Array<String>?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        withArchived: Boolean
    ): Batch<TD_MemberLocation> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            // The lambda parameter shadows the argument of the same name and is the non-null
            // array.
            profiles?.let { profiles ->
                putArray("profiles") {
                    profiles.forEach { push(it) }
                }
            }
            locations?.let { locations ->
                putArray("locations") {
                    locations.forEach { push(it) }
                }
            }
            since?.let { put("since", it.internalCompat) }
            till?.let { put("till", it.internalCompat) }
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull("TeamDirectory", "memberLocations", _payload, true,
            parser = TeamDirectoryProxyMemberLocationsClosure2)
    }

    /**
     * Paged events query. batchInfo is always keyed, while the team, location and role filters are
     * each added only when non-null.
     */
    override suspend fun membershipEvents(
        batchInfo: BatchInfo,
        teamId: String?,
        locationId: String?,
        roleId: String?
    ): Batch<TD_MergedEvent> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            teamId?.let { put("teamId", it) }
            locationId?.let { put("locationId", it) }
            roleId?.let { put("roleId", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "membershipEvents", _payload, true,
            parser = TeamDirectoryProxyMembershipEventsClosure2)
    }

    /**
     * Each batch element pairs a profile Ref with a membership Ref. direct is sent only when
     * non-null, so null and false produce different payloads.
     */
    override suspend fun membershipRequests(
        batchInfo: BatchInfo,
        teamId: String?,
        direct: Boolean?
    ): Batch<kotlin.Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            teamId?.let { put("teamId", it) }
            direct?.let { put("direct", it) }
        })
        return __service.makeCallNotNull("TeamDirectory", "membershipRequests", _payload, true,
            parser = TeamDirectoryProxyMembershipRequestsClosure2)
    }

    /**
     * directTeams, directRoles and withArchived are non-null and always sent. The nullable
     * requiresApproval is added only when set, so null leaves the key out, which differs from
     * sending false.
     */
    override suspend fun memberships(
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
    ): Batch<Ref<TD_Membership>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            putValue("batchInfo") {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            profiles?.let { profiles ->
                putArray("profiles") {
                    profiles.forEach { push(it) }
                }
            }
            teams?.let { teams ->
                putArray("teams") {
                    teams.forEach { push(it) }
                }
            }
            put("directTeams", directTeams)
            roles?.let { roles ->
                putArray("roles") {
                    roles.forEach { push(it) }
                }
            }
            put("directRoles", directRoles)
            // The date bounds are sent independently, each through internalCompat.
            since?.let { put("since", it.internalCompat) }
            till?.let { put("till", it.internalCompat) }
            requiresApproval?.let { put("requiresApproval", it) }
            put("withArchived", withArchived)
        })
        return __service.makeCallNotNull("TeamDirectory", "memberships", _payload, true,
            parser = TeamDirectoryProxyMembershipsClosure2)
    }

    /**
     * The jsonObjectNode result is passed to makeCall directly. The nullable return type means the
     * parsed Ref may be null.
     */
    public override suspend fun profileById(id: String): Ref<TD_MemberProfile>? {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCall("TeamDirectory", "profileById", _payload, true, parser = TeamDirectoryProxyProfileByIdClosure2)
    }
    
    /**
     * Lookup by username, with the same nullable makeCall path as profileById.
     */
    public override suspend fun profileByUsername(username: String): Ref<TD_MemberProfile>? {
        val _payload = jsonObjectNode {
            put("username", username)
        }
        return __service.makeCall("TeamDirectory", "profileByUsername", _payload, true, parser = TeamDirectoryProxyProfileByUsernameClosure2)
    }
    
    /**
     * reportPastMembers and meOnTop are always sent. The team, location and role filters and order
     * are added only when non-null, and order is serialized by jsonify_ProfileOrder.
     */
    public override suspend fun profiles(batchInfo: BatchInfo, query: String, reportPastMembers: Boolean, teamId: String?, locationId: String?, roleId: String?, meOnTop: Boolean, order: ProfileOrder?): Batch<Ref<TD_MemberProfile>> {
        val _payload = jsonObjectNode {
            // batchInfo is written as a nested object node
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        jsonify_BatchInfo(batchInfo, this, __service.registry)
                    }
                }
            }
            put("query", query)
            put("reportPastMembers", reportPastMembers)
            if (teamId != null) {
                put("teamId", teamId)
            }
            if (locationId != null) {
                put("locationId", locationId)
            }
            if (roleId != null) {
                put("roleId", roleId)
            }
            put("meOnTop", meOnTop)
            if (order != null) {
                "order".putValue {
                    jsonify_ProfileOrder(order, this, __service.registry)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "profiles", _payload, true, parser = TeamDirectoryProxyProfilesClosure2)
    }
    
    /**
     * till is mandatory here and sent as millis. In revokeMembership the same key is optional.
     */
    public override suspend fun requestMembershipRevoke(id: String, till: KotlinXDateTime): Unit {
        val _payload = jsonObjectNode {
            put("id", id)
            put("till", till.millis)
        }
        __service.makeCall("TeamDirectory", "requestMembershipRevoke", _payload, true)
    }
    
    /**
     * Restores one location by id and parses the resulting Ref.
     */
    public override suspend fun restoreLocation(id: String): Ref<TD_Location> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreLocation", _payload, true, parser = TeamDirectoryProxyRestoreLocationClosure2)
    }
    
    /**
     * ids ["x", "y"] go out as {"ids": ["x", "y"]}. An empty list still sends the key with [], and
     * a list of location Refs comes back.
     */
    public override suspend fun restoreLocations(ids: List<String>): List<Ref<TD_Location>> {
        val _payload = jsonObjectNode {
            "ids".putArray {
                ids.forEach {
                    push(it)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreLocations", _payload, true, parser = TeamDirectoryProxyRestoreLocationsClosure2)
    }
    
    /**
     * Single-id restore for roles, parsed into a role Ref.
     */
    public override suspend fun restoreRole(id: String): Ref<TD_Role> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreRole", _payload, true, parser = TeamDirectoryProxyRestoreRoleClosure2)
    }
    
    /**
     * Single-id restore for teams, parsed into a team Ref.
     */
    public override suspend fun restoreTeam(id: String): Ref<TD_Team> {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreTeam", _payload, true, parser = TeamDirectoryProxyRestoreTeamClosure2)
    }
    
    /**
     * Batch version of restoreTeam, built the same way as restoreLocations.
     */
    public override suspend fun restoreTeams(ids: List<String>): List<Ref<TD_Team>> {
        val _payload = jsonObjectNode {
            "ids".putArray {
                ids.forEach {
                    push(it)
                }
            }
        }
        return __service.makeCallNotNull("TeamDirectory", "restoreTeams", _payload, true, parser = TeamDirectoryProxyRestoreTeamsClosure2)
    }
    
    /**
     * till is optional. When null, only the id is sent; otherwise till is sent as millis.
     */
    public override suspend fun revokeMembership(id: String, till: KotlinXDateTime?): Unit {
        val _payload = jsonObjectNode {
            put("id", id)
            if (till != null) {
                put("till", till.millis)
            }
        }
        __service.makeCall("TeamDirectory", "revokeMembership", _payload, true)
    }
    
    /**
     * Returns the role object itself, which may be null, rather than a Ref.
     */
    public override suspend fun roleById(id: String): TD_Role? {
        val _payload = jsonObjectNode {
            put("id", id)
        }
        return __service.makeCall("TeamDirectory", "roleById", _payload, true, parser = TeamDirectoryProxyRoleByIdClosure2)
    }
    
    /**
     * Both query and withArchived are always written, and a list of role Refs is parsed back.
     */
    public override suspend fun roles(query: String, withArchived: Boolean): List<Ref<TD_Role>> {
        val _payload = jsonObjectNode {
            put("query", query)
            put("withArchived", withArchived)
        }
        return __service.makeCallNotNull("TeamDirectory", "roles", _payload, true, parser = TeamDirectoryProxyRolesClosure2)
    }

    /**
     * All three filters are optional. With all of them null, the payload is {}.
     */
    override suspend fun stats(teamId: String?, locationId: String?, roleId: String?): TD_Stats {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            teamId?.let {
                put("teamId", it)
            }
            locationId?.let {
                put("locationId", it)
            }
            roleId?.let {
                put("roleId", it)
            }
        })
        return __service.makeCallNotNull("TeamDirectory", "stats", _payload, true, parser = TeamDirectoryProxyStatsClosure2)
    }

    /**
     * Nullable lookup by id through makeCall.
     */
    override suspend fun teamById(id: String): Ref<TD_Team>? {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        return __service.makeCall("TeamDirectory", "teamById", _payload, true, parser = TeamDirectoryProxyTeamByIdClosure2)
    }

    /**
     * Looks the team up by name rather than id, through the same nullable makeCall path.
     */
    override suspend fun teamByName(name: String): Ref<TD_Team>? {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("name", name)
        })
        return __service.makeCall("TeamDirectory", "teamByName", _payload, true, parser = TeamDirectoryProxyTeamByNameClosure2)
    }

    /**
     * this@TeamDirectoryProxy qualifies __service because, inside the builder lambdas, this is the
     * JSON context.
     */
    override suspend fun teams(batchInfo: BatchInfo, query: String, withArchived: Boolean): Batch<Ref<TD_Team>> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            "batchInfo".putValue {
                value {
                    batchInfo?.let { jsonify_BatchInfo(it, this, this@TeamDirectoryProxy.__service.registry) }
                }
            }
            put("query", query)
            put("withArchived", withArchived)
        })

        return __service.makeCallNotNull("TeamDirectory", "teams", _payload, true, parser = TeamDirectoryProxyTeamsClosure2)

    }

    /**
     * id is required. KOption handling matches alterLocation but is written with the DSL:
     * timezone, parentId, mapId and capacity always get keys, and workdays elements are non-null
     * Ints.
     */
    override suspend fun updateLocation(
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
    ): Ref<TD_Location> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            name?.let { put("name", it) }
            "timezone".putValue { value { timezone?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            customWorkdays?.let { put("customWorkdays", it) }
            // Each array argument becomes a JSON array only when non-null, so null leaves the key
            // out while an empty array sends [].
            workdays?.let { days -> "workdays".putArray { days.forEach { push(it) } } }
            phones?.let { items -> "phones".putArray { items.forEach { push(it) } } }
            emails?.let { items -> "emails".putArray { items.forEach { push(it) } } }
            equipment?.let { items -> "equipment".putArray { items.forEach { push(it) } } }
            description?.let { put("description", it) }
            address?.let { put("address", it) }
            type?.let { put("type", it) }
            "parentId".putValue { value { parentId?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            "mapId".putValue { value { mapId?.let { jsonify_KOption_StringNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
            "capacity".putValue { value { capacity?.let { jsonify_KOption_IntNullable(it, this, this@TeamDirectoryProxy.__service.registry) } } }
        })
        return __service.makeCallNotNull("TeamDirectory", "updateLocation", _payload, true, parser = TeamDirectoryProxyUpdateLocationClosure2)
    }

    /**
     * since and till are KOption dates written through the ADate option serializer, and both keys
     * are always present. member, location and previousLocation are added only when non-null.
     */
    override suspend fun updateMemberLocation(id: String, member: String?, location: String?, since: KOption<KotlinXDate>, till: KOption<KotlinXDate>, previousLocation: String?): TD_MemberLocation {
        val _mapper = jackson
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _context = JsonBuilderContext(_node, _factory, _mapper)
        _context.put("id", id)
        member?.let { _context.put("member", it) }
        location?.let { _context.put("location", it) }
        with(_context) {
            "since".putValue {
                value {
                    since?.let { jsonify_KOption_ADateNullable(it, this, __service.registry) }
                }
            }
            "till".putValue {
                value {
                    till?.let { jsonify_KOption_ADateNullable(it, this, __service.registry) }
                }
            }
        }
        previousLocation?.let { _context.put("previousLocation", it) }
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull("TeamDirectory", "updateMemberLocation", _payload, true, null, TeamDirectoryProxyUpdateMemberLocationClosure2)
    }
    /**
     * locationPointId and id are always sent. x, y and mapId are optional: for example, x = 300
     * with y = null sends "x": 300 and no y key.
     */
    override suspend fun updateMemberLocationPoint(locationPointId: String, id: String, x: Int?, y: Int?, mapId: String?): Ref<TD_LocationMapPoint> {
        val _mapper = jackson
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _context = JsonBuilderContext(_node, _factory, _mapper)
        _context.put("locationPointId", locationPointId)
        _context.put("id", id)
        x?.let { _context.put("x", it) }
        y?.let { _context.put("y", it) }
        mapId?.let { _context.put("mapId", it) }
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull("TeamDirectory", "updateMemberLocationPoint", _payload, true, null, TeamDirectoryProxyUpdateMemberLocationPointClosure2)
    }
    /**
     * Mixes three kinds of fields: nullable ones written only when set, three KOption fields that
     * are always keyed, and requiresApproval, which is non-null and always sent.
     */
    override suspend fun updateMembership(id: String, memberId: String?, teamId: String?, roleId: String?, lead: Boolean?, managerId: KOption<String>, activeSince: KOption<KotlinXDateTime>, activeTill: KOption<KotlinXDateTime>, previousMembershipId: String?, requiresApproval: Boolean, customFieldValues: List<CustomFieldInputValue>?): Ref<TD_Membership> {
        val _mapper = jackson
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _context = JsonBuilderContext(_node, _factory, _mapper)
        _context.put("id", id)
        memberId?.let { _context.put("memberId", it) }
        teamId?.let { _context.put("teamId", it) }
        roleId?.let { _context.put("roleId", it) }
        lead?.let { _context.put("lead", it) }
        // managerId uses the string option serializer, while activeSince and activeTill use the
        // date-time option serializer.
        with(_context) {
            "managerId".putValue {
                value {
                    managerId?.let { jsonify_KOption_StringNullable(it, this, __service.registry) }
                }
            }
            "activeSince".putValue {
                value {
                    activeSince?.let { jsonify_KOption_ADateTimeNullable(it, this, __service.registry) }
                }
            }
            "activeTill".putValue {
                value {
                    activeTill?.let { jsonify_KOption_ADateTimeNullable(it, this, __service.registry) }
                }
            }
        }
        previousMembershipId?.let { _context.put("previousMembershipId", it) }
        // requiresApproval is a plain Boolean, so false is written explicitly on every update.
        _context.put("requiresApproval", requiresApproval)
        // Custom values are pushed as one nested object each, in list order, only when the list is
        // non-null.
        customFieldValues?.let {
            with(_context) {
                "customFieldValues".putArray {
                    it.forEach {
                        pushValue {
                            value {
                                jsonify_CustomFieldInputValue(it, this, __service.registry)
                            }
                        }
                    }
                }
            }
        }
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull("TeamDirectory", "updateMembership", _payload, true, null, TeamDirectoryProxyUpdateMembershipClosure2)
    }
    /**
     * Both fields are always sent. No parser is passed, so nothing is read from the response.
     */
    override suspend fun updateMembershipRequest(id: String, approved: Boolean): Unit {
        val _mapper = jackson
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _context = JsonBuilderContext(_node, _factory, _mapper)
        _context.put("id", id)
        _context.put("approved", approved)
        val _payload = JsonObjectWrapper(_node)
        __service.makeCall("TeamDirectory", "updateMembershipRequest", _payload, true)
    }

    // Collects the optional profile fields into a JSON payload and sends it through the service.
    override suspend fun updateProfile(
        id : String,
        username : String?,
        firstName : String?,
        lastName : String?,
        emails : Array<String>?,
        phones : Array<String>?,
        birthday : KOption<KotlinXDate?>,
        about : String?,
        gender : KOption<Gender?>,
        messengers : Array<String>?,
        links : Array<String>?,
        notAMember : Boolean?,
        joined : KOption<KotlinXDate?>,
        left : KOption<KotlinXDate?>,
        leftAt : KOption<KotlinXDateTime?>,
        speaksEnglish : Boolean?,
        pictureAttachmentId : KOption<String?>,
        avatarCropSquare : KOption<AvatarCropSquare?>,
        customFieldValues : List<CustomFieldInputValue>?
    ) : Ref<TD_MemberProfile> {
        // Sets up the same root builder. From here on, nullable arguments are added only when set,
        // while every KOption argument gets a nested object under its key.
        val _jnf : JsonNodeFactory = JsonNodeFactory(false)
        val _node : ObjectNode = _jnf.objectNode()
        val _builder : JsonBuilderContext = JsonBuilderContext(_node, _jnf, jackson)
        _builder.put("id", id)
        if (username != null) {
            _builder.put("username", username)
        }
        if (firstName != null) {
            _builder.put("firstName", firstName)
        }
        if (lastName != null) {
            _builder.put("lastName", lastName)
        }
        // Array fields go through the builder's factory and mapper accessors, attached first and
        // then filled in caller order.
        if (emails != null) {
            val _children : ArrayNode = _builder.factory.arrayNode()
            _builder._node.set<JsonNode>("emails", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder.factory, _builder.mapper)
            for (_element in emails) {
                _childrenBuilder.push(_element)
            }
        }
        if (phones != null) {
            val _children : ArrayNode = _builder.factory.arrayNode()
            _builder._node.set<JsonNode>("phones", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder.factory, _builder.mapper)
            for (_element in phones) {
                _childrenBuilder.push(_element)
            }
        }
        // putContext reserves the birthday key. A fresh object node is filled by the option
        // serializer only when birthday is non-null, then nodeSetter places it, so the key carries
        // an object even when nothing was written into it.
        with(_builder.putContext("birthday")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (birthday != null) {
                        jsonify_KOption_ADateNullable(birthday, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (about != null) {
            _builder.put("about", about)
        }
        // Same reserve, fill, set sequence for gender, using jsonify_KOption_GenderNullable.
        with(_builder.putContext("gender")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (gender != null) {
                        jsonify_KOption_GenderNullable(gender, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (messengers != null) {
            val _children : ArrayNode = _builder.factory.arrayNode()
            _builder._node.set<JsonNode>("messengers", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder.factory, _builder.mapper)
            for (_element in messengers) {
                _childrenBuilder.push(_element)
            }
        }
        if (links != null) {
            val _children : ArrayNode = _builder.factory.arrayNode()
            _builder._node.set<JsonNode>("links", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder.factory, _builder.mapper)
            for (_element in links) {
                _childrenBuilder.push(_element)
            }
        }
        if (notAMember != null) {
            _builder.put("notAMember", notAMember)
        }
        // joined and left use the date option serializer; leftAt below uses the date-time variant.
        with(_builder.putContext("joined")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (joined != null) {
                        jsonify_KOption_ADateNullable(joined, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        with(_builder.putContext("left")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (left != null) {
                        jsonify_KOption_ADateNullable(left, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        // leftAt is the only profile field here that goes through
        // jsonify_KOption_ADateTimeNullable.
        with(_builder.putContext("leftAt")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (leftAt != null) {
                        jsonify_KOption_ADateTimeNullable(leftAt, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (speaksEnglish != null) {
            _builder.put("speaksEnglish", speaksEnglish)
        }
        // The picture attachment id is a string option, serialized through
        // jsonify_KOption_StringNullable into its own object.
        with(_builder.putContext("pictureAttachmentId")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (pictureAttachmentId != null) {
                        jsonify_KOption_StringNullable(pictureAttachmentId, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        // The crop square option has a dedicated serializer,
        // jsonify_KOption_AvatarCropSquareNullable.
        with(_builder.putContext("avatarCropSquare")) {
            val _node : ObjectNode = factory.objectNode()
            JsonBuilderContext(_node, factory, mapper).apply {
                if (avatarCropSquare != null) {
                        jsonify_KOption_AvatarCropSquareNullable(avatarCropSquare, this, __service.registry)
                }
            }
        nodeSetter(_node)
        }
        if (customFieldValues != null) {
            val _children : ArrayNode = _builder.factory.arrayNode()
            _builder._node.set<JsonNode>("customFieldValues", _children)
            val _childrenBuilder = JsonArrayBuilderContext(_children, _builder.factory, _builder.mapper)
            for (_element in customFieldValues) {
                // Each custom value gets a pushed array slot and its own object, which nodeSetter
                // places in that slot.
                with(_childrenBuilder.pushContext()) {
                    val _node : ObjectNode = factory.objectNode()
                    JsonBuilderContext(_node, factory, mapper).apply {
                            jsonify_CustomFieldInputValue(_element, this, __service.registry)
                    }
                nodeSetter(_node)
                }
            }
        }
        // The inner blocks declare their own _node, but each is scoped to its with block, so this
        // wraps the root object built at the start. Unlike most calls, the return below passes no
        // positional true after the payload.
        val _payload : JsonObject = JsonObjectWrapper(_node)
        // The closure turns the response into the Ref returned here. makeCallNotNull means a null
        // result is not expected.
        return __service.makeCallNotNull("TeamDirectory", "updateProfile", _payload,
                parser = TeamDirectoryProxyUpdateProfileClosure2)
    }

    /**
     * id is always sent and name only when non-null. parentId always gets an object under its key,
     * filled by the option serializer when the option is non-null.
     */
    override suspend fun updateRole(id: String, name: String?, parentId: KOption<String>): Ref<TD_Role> {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        if (name != null) {
            val name = name

            _payloadctx.put("name", name)
        }
        // parentId <- KOption<String?>
        run {
            val parentId = parentId

            // putContext yields the key's context. Its factory and mapper build the detached
            // option object.
            val parentId_fld = _payloadctx.putContext("parentId")
            run {
                // parentId_fld :- KOption<String?>
                val factory = parentId_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, parentId_fld.mapper)
                if (parentId != null) {
                    jsonify_KOption_StringNullable(parentId, _optionValueCtx, __service.registry)
                }
                // nodeSetter is called with ?., so the option object is attached only when the
                // context supplies a setter.
                parentId_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode)
        return __service.makeCallNotNull("TeamDirectory", "updateRole", _payload, true, parser = TeamDirectoryProxyUpdateRoleClosure2)
    }

    /**
     * The team counterpart of updateRole, extended with the optional teamDescription, teamEmails
     * and custom field values.
     */
    override suspend fun updateTeam(
        id: String,
        teamNameRaw: String?,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: KOption<String>,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team> {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        if (teamNameRaw != null) {
            val teamNameRaw = teamNameRaw

            _payloadctx.put("teamNameRaw", teamNameRaw)
        }
        if (teamDescription != null) {
            val teamDescription = teamDescription

            _payloadctx.put("teamDescription", teamDescription)
        }
        if (teamEmails != null) {
            val teamEmails = teamEmails

            // teamEmails <- Array<String>
            run {
                val teamEmails = teamEmails

                // The email array is attached to the root node first and then filled, one push per
                // element, in caller order.
                val teamEmails_listNode = _payloadctx.__factory.arrayNode()
                _payloadctx.__node.set<JsonNode>("teamEmails", teamEmails_listNode as com.fasterxml.jackson.databind.JsonNode)
                val teamEmails_listCtx = JsonArrayBuilderContext(teamEmails_listNode, _payloadctx.__factory, _payloadctx.__mapper)
                for (it in teamEmails) {
                    teamEmails_listCtx.push(it)
                }
            }
        }
        // parentId <- KOption<String?>
        run {
            val parentId = parentId

            // parentId is handled exactly as in updateRole: a reserved key, a detached object
            // filled when the option is non-null, then the safe-called setter.
            val parentId_fld = _payloadctx.putContext("parentId")
            run {
                // parentId_fld :- KOption<String?>
                val factory = parentId_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, parentId_fld.mapper)
                if (parentId != null) {
                    jsonify_KOption_StringNullable(parentId, _optionValueCtx, __service.registry)
                }
                parentId_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        if (customFieldValues != null) {
            val customFieldValues = customFieldValues as kotlin.collections.List<CustomFieldInputValue>

            // customFieldValues <- List<CustomFieldInputValue?>
            run {
                val customFieldValues = customFieldValues

                val customFieldValues_arrNode = _payloadctx.__factory.arrayNode()
                _payloadctx.__node.set<JsonNode>("customFieldValues", customFieldValues_arrNode as com.fasterxml.jackson.databind.JsonNode)
                val customFieldValues_arrCtx = JsonArrayBuilderContext(customFieldValues_arrNode, _payloadctx.__factory, _payloadctx.__mapper)
                for (it in customFieldValues) {
                    // For each value, pushContext reserves a slot. The value is serialized into a
                    // new object, which is then handed to the slot's nodeSetter.
                    customFieldValues_arrCtx.pushContext().let { customFieldValues_arrCtx ->
                        val customFieldValues_arrCtx_node = customFieldValues_arrCtx.factory.objectNode()
                        val customFieldValues_arrCtx_builderCtx = JsonBuilderContext(customFieldValues_arrCtx_node, customFieldValues_arrCtx.factory, customFieldValues_arrCtx.mapper)
                        run {
                            // customFieldValues_arrCtx :- CustomFieldInputValue?
                            jsonify_CustomFieldInputValue(it, customFieldValues_arrCtx_builderCtx, __service.registry)
                        }
                        customFieldValues_arrCtx.nodeSetter.invoke(customFieldValues_arrCtx_node)
                    }
                }
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode)
        return __service.makeCallNotNull("TeamDirectory", "updateTeam", _payload, true, parser = TeamDirectoryProxyUpdateTeamClosure2)
    }

    /**
     * id and workingDaysId are required. dateStart and dateEnd are KOption dates, each always
     * keyed, and workingDaysSpec is always keyed and serialized when non-null.
     */
    override suspend fun updateWorkingDays(
        id: String,
        workingDaysId: String,
        dateStart: KOption<out KotlinXDate>,
        dateEnd: KOption<out KotlinXDate>,
        workingDaysSpec: WorkingDaysSpec
    ): TD_WorkingDays {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        _payloadctx.put("workingDaysId", workingDaysId)
        // dateStart <- KOption<KotlinXDate?>
        run {
            val dateStart = dateStart

            // Each date bound gets its own reserved key and detached object, serialized through
            // jsonify_KOption_ADateNullable.
            val dateStart_fld = _payloadctx.putContext("dateStart")
            run {
                // dateStart_fld :- KOption<KotlinXDate?>
                val factory = dateStart_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, dateStart_fld.mapper)
                if (dateStart != null) {
                    jsonify_KOption_ADateNullable(dateStart, _optionValueCtx, __service.registry)
                }
                dateStart_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        // dateEnd <- KOption<KotlinXDate?>
        run {
            val dateEnd = dateEnd

            val dateEnd_fld = _payloadctx.putContext("dateEnd")
            run {
                // dateEnd_fld :- KOption<KotlinXDate?>
                val factory = dateEnd_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, dateEnd_fld.mapper)
                if (dateEnd != null) {
                    jsonify_KOption_ADateNullable(dateEnd, _optionValueCtx, __service.registry)
                }
                dateEnd_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        // workingDaysSpec <- WorkingDaysSpec?
        run {
            val workingDaysSpec = workingDaysSpec

            // The spec uses the same reserve, fill, set steps, serialized through
            // jsonify_WorkingDaysSpec.
            val workingDaysSpec_fld = _payloadctx.putContext("workingDaysSpec")
            run {
                // workingDaysSpec_fld :- WorkingDaysSpec?
                val factory = workingDaysSpec_fld.factory
                val _optionValueNode = factory.objectNode()
                val _optionValueCtx = JsonBuilderContext(_optionValueNode, factory, workingDaysSpec_fld.mapper)
                if (workingDaysSpec != null) {
                    jsonify_WorkingDaysSpec(workingDaysSpec, _optionValueCtx, __service.registry)
                }
                workingDaysSpec_fld.nodeSetter?.invoke(_optionValueNode)
            }
        }
        val _payload = JsonObjectWrapper(_payloadnode)
        return __service.makeCallNotNull("TeamDirectory", "updateWorkingDays", _payload, true, parser = TeamDirectoryProxyUpdateWorkingDaysClosure2)
    }

    /**
     * Sends the id and parses an array of working-days entries from the response.
     */
    override suspend fun workingDays(id: String): Array<TD_WorkingDays> {
        val factory = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
        val _payloadnode = factory.objectNode()
        val _payloadctx = JsonBuilderContext(_payloadnode, factory, jackson)
        _payloadctx.put("id", id)
        val _payload = JsonObjectWrapper(_payloadnode)
        return __service.makeCallNotNull("TeamDirectory", "workingDays", _payload, true, parser = TeamDirectoryProxyWorkingDaysClosure2)
    }
}

/**
 * Exposes the internal proxy as the TeamDirectory interface. Each call constructs a new proxy, so
 * the init block registers the version on the given service again.
 */
fun teamDirectory(api: ApiService): TeamDirectory = TeamDirectoryProxy(api)
