package circlet.client.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.getInternalCompat
import circlet.platform.api.getMillis
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

class TeamDirectoryProxy : TeamDirectory {
    override suspend fun createTeam(
        teamNameRaw: String,
        teamDescription: String?,
        teamEmails: Array<String>?,
        parentId: String?,
        customFieldValues: List<CustomFieldInputValue>?
    ): Ref<TD_Team> {
        // Every call builds its arguments into a fresh root object; JsonObjectWrapper then wraps
        // that root as the parameters sent under the "TeamDirectory" service name.
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("teamNameRaw", teamNameRaw)
        // Optional arguments are written only when non-null, so the request never holds a JSON
        // null for them and the key is simply absent.
        if (teamDescription != null) {
            __o.put("teamDescription", teamDescription)
        }
        // The array node is attached to the root before it is filled, so a non-null empty array is
        // still sent as "teamEmails": [], unlike null, which leaves the key out.
        teamEmails?.let {
            val __arr = __o.__factory.arrayNode()
            __o.__node.set<JsonNode>("teamEmails", __arr)
            val __a = JsonArrayBuilderContext(__arr, __o.__factory, __o.__mapper)
            it.forEach { email -> __a.push(email) }
        }
        if (parentId != null) {
            __o.put("parentId", parentId)
        }
        // As with teamEmails, null omits the key while an empty list sends an empty array.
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
        // makeCallNotNull pairs with a parser closure to turn the reply into the declared return
        // type; the boolean argument is true on every call in this class.
        return __service.makeCallNotNull("TeamDirectory", "createTeam", __params, true, parser = TeamDirectoryProxyCreateTeamClosure2)
    }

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
            // Dates go out in the form returned by getInternalCompat, while the timestamp in
            // deactivate goes out as epoch milliseconds through getMillis.
            __o.put("dateStart", dateStart.getInternalCompat())
        }
        if (dateEnd != null) {
            __o.put("dateEnd", dateEnd.getInternalCompat())
        }
        // putContext reserves the "workingDaysSpec" slot, but nothing is stored there until
        // nodeSetter runs with the finished object.
        val __v = __o.putContext("workingDaysSpec")
        val __obj = __v.factory.objectNode()
        val __b = JsonBuilderContext(__obj, __v.factory, __v.mapper)
        // workingDaysSpec is declared non-null, so this block always runs; the object node is
        // attached below either way, so the request always carries a workingDaysSpec object.
        workingDaysSpec?.let {
            jsonify_WorkingDaysSpec(it, __b, __service.registry)
        }
        // The object is filled in first and only then handed to the reserved slot, so the field
        // stays unset if jsonify_WorkingDaysSpec throws.
        __v.nodeSetter(__obj)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "createWorkingDays", __params, true, parser = TeamDirectoryProxyCreateWorkingDaysClosure2)
    }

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
            __o.put("since", since.getInternalCompat())
        }
        if (at != null) {
            // "at" is a date-time, so it is sent as a millisecond number rather than in the date
            // form used for "since".
            __o.put("at", at.getMillis())
        }
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "deactivate", __params, true, parser = TeamDirectoryProxyDeactivateClosure2)
    }

    override suspend fun delete(id: String): Ref<TD_MemberProfile> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "delete", __params, true, parser = TeamDirectoryProxyDeleteClosure2)
    }

    override suspend fun deleteLocationEquipmentType(name: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("name", name)
        // The flag is sent as given, so the same method carries both true and false values for the
        // server to act on.
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        // The result is dropped: makeCall is used without a parser because this method returns
        // Unit.
        __service.makeCall("TeamDirectory", "deleteLocationEquipmentType", __params, true)
    }

    override suspend fun deleteMemberLocation(id: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMemberLocation", __params, true)
    }

    override suspend fun deleteMemberLocationPoint(locationPointId: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("locationPointId", locationPointId)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMemberLocationPoint", __params, true)
    }

    override suspend fun deleteMembership(id: String, delete: Boolean) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("delete", delete)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteMembership", __params, true)
    }

    override suspend fun deleteMembershipRequest(id: String): Ref<TD_Membership> {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        val __params = JsonObjectWrapper(__root)
        return __service.makeCallNotNull("TeamDirectory", "deleteMembershipRequest", __params, true, parser = TeamDirectoryProxyDeleteMembershipRequestClosure2)
    }

    override suspend fun deleteSpokenLanguage(id: String, language: String) {
        val __f = JsonNodeFactory(false)
        val __root = __f.objectNode()
        val __o = JsonBuilderContext(__root, __f, jackson)
        __o.put("id", id)
        __o.put("language", language)
        val __params = JsonObjectWrapper(__root)
        __service.makeCall("TeamDirectory", "deleteSpokenLanguage", __params, true)
    }

}
