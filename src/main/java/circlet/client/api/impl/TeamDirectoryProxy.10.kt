package circlet.client.api.impl

import circlet.client.api.TD_LocationMapPoint
import circlet.client.api.TD_MemberLocation
import circlet.client.api.TD_Membership
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Client proxy for TeamDirectory: each call builds a JSON payload and sends it through the API service.
private class TeamDirectoryProxy : TeamDirectory {
    /**
     * Null plain arguments are left out of the payload entirely, while since and till are always
     * written under their keys and their KOption wrapper carries the value.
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
        // The last argument decodes the response into a TD_MemberLocation; makeCallNotNull is used
        // because the result type is non-nullable.
        return __service.makeCallNotNull("TeamDirectory", "updateMemberLocation", _payload, true, null, TeamDirectoryProxyUpdateMemberLocationClosure2)
    }
    /**
     * Only locationPointId and id are always sent; a null x, y or mapId is omitted rather than
     * sent as JSON null.
     */
    override suspend fun updateMemberLocationPoint(locationPointId: String, id: String, x: Int?, y: Int?, mapId: String?): Ref<TD_LocationMapPoint> {
        val _mapper = jackson
        val _factory = JsonNodeFactory(false)
        val _node = _factory.objectNode()
        val _context = JsonBuilderContext(_node, _factory, _mapper)
        _context.put("locationPointId", locationPointId)
        _context.put("id", id)
        // Coordinates are sent independently, so a call may carry x without y.
        x?.let { _context.put("x", it) }
        y?.let { _context.put("y", it) }
        mapId?.let { _context.put("mapId", it) }
        val _payload = JsonObjectWrapper(_node)
        return __service.makeCallNotNull("TeamDirectory", "updateMemberLocationPoint", _payload, true, null, TeamDirectoryProxyUpdateMemberLocationPointClosure2)
    }
    /**
     * Nullable scalars are dropped when null, the three KOption fields are always keyed, and
     * requiresApproval is always sent because it is non-nullable.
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
        _context.put("requiresApproval", requiresApproval)
        // A null list omits the key, while an empty list still sends an empty array.
        customFieldValues?.let {
            with(_context) {
                "customFieldValues".putArray {
                    // Each entry keeps its list order in the array and is encoded with the
                    // registry from the same service.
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
     * There is no result to decode, so this uses makeCall without a response closure.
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
}
