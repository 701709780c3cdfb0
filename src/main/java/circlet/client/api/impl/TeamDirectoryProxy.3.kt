package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.client.api.TD_LocationMapPoint
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_Membership
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.getInternalCompat
import circlet.platform.api.getMillis
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Proxy for TeamDirectory: each call builds a JSON payload from its arguments
// and sends it through the service.
@Suppress("UNUSED_VARIABLE", "UNUSED_EXPRESSION", "UNCHECKED_CAST", "UNCHECKED_CAST", "LocalVariableName")
private class TeamDirectoryProxy : TeamDirectory {
    /**
     * Only name is required; each null argument is left out of the payload rather than sent as
     * JSON null.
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
        // JsonNodeFactory(false) keeps decimals as doubles rather than exact BigDecimal values.
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        _pfp.put("name", name)
        if (timezone != null) _pfp.put("timezone", timezone)
        // A null array omits the key entirely, while an empty array still sends "workdays": [], so
        // the server can tell "not given" from "none".
        if (workdays != null) {
            val _pap16323 = _pfp.__factory.arrayNode()
            // The array node is attached to the object before it is filled; later pushes mutate
            // the same node, so the order of attach and fill does not matter.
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
        if (parentId != null) _pfp.put("parentId", parentId)
        if (capacity != null) _pfp.put("capacity", capacity)
        val _params = JsonObjectWrapper(_jo)
        // makeCallNotNull passes the payload under service "TeamDirectory" and method
        // "createLocation"; the closure object decodes the response into the returned Ref.
        return __service.makeCallNotNull("TeamDirectory", "createLocation", _params, true,
            null, TeamDirectoryProxyCreateLocationClosure2)
    }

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
        // Omitted when null, so an open-ended stay can be sent by leaving since or till out.
        if (since != null) _pfp.put("since", getInternalCompat(since))
        if (till != null) _pfp.put("till", getInternalCompat(till))
        if (previousLocation != null) _pfp.put("previousLocation", previousLocation)
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMemberLocation", _params, true,
            null, TeamDirectoryProxyCreateMemberLocationClosure2)
    }

    public override suspend fun createMemberLocationPoint(
        id: String,
        x: Int,
        y: Int,
        mapId: String
    ): Ref<TD_LocationMapPoint> {
        val _jn = JsonNodeFactory(false)
        val _jo = _jn.objectNode()
        val _pfp = JsonBuilderContext(_jo, _jn, jackson)
        // All four fields are required, so the payload always has exactly id, x, y and mapId; x
        // and y are sent as given, with no range check here.
        _pfp.put("id", id)
        _pfp.put("x", x)
        _pfp.put("y", y)
        _pfp.put("mapId", mapId)
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMemberLocationPoint", _params,
            true, null, TeamDirectoryProxyCreateMemberLocationPointClosure2)
    }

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
        // Required booleans are always written, even when false, unlike the nullable fields that
        // are skipped.
        _pfp.put("lead", lead)
        if (managerId != null) _pfp.put("managerId", managerId)
        // Date-times go out as epoch milliseconds, while the plain dates in createMemberLocation
        // go through getInternalCompat instead; the two encodings are not interchangeable.
        if (activeSince != null) _pfp.put("activeSince", getMillis(activeSince))
        if (activeTill != null) _pfp.put("activeTill", getMillis(activeTill))
        if (previousMembershipId != null) _pfp.put("previousMembershipId", previousMembershipId)
        _pfp.put("requiresApproval", requiresApproval)
        if (customFieldValues != null) {
            val _pap17653 = _pfp.__factory.arrayNode()
            _pfp.__node.set<JsonNode>("customFieldValues", _pap17653)
            val _p17653 = JsonArrayBuilderContext(_pap17653, _pfp.__factory, _pfp.__mapper)
            for (verarg17653 in customFieldValues) {
                // Each custom field value becomes its own object node: pushContext reserves a slot
                // in the array, the value is serialized into a fresh node, and nodeSetter stores
                // it in that slot.
                val objectBuilder = _p17653.pushContext()
                val _n = objectBuilder.factory.objectNode()
                val _b = JsonBuilderContext(_n, objectBuilder.factory, objectBuilder.mapper)
                // Serialization of the value may depend on the service registry, so it must run
                // with the same service that makes the call.
                jsonify_CustomFieldInputValue(verarg17653, _b, __service.registry)
                objectBuilder.nodeSetter(_n)
            }
        }
        val _params = JsonObjectWrapper(_jo)
        return __service.makeCallNotNull("TeamDirectory", "createMembership", _params, true,
            null, TeamDirectoryProxyCreateMembershipClosure2)
    }

}
