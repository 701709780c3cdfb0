package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.client.api.TD_Team
import circlet.client.api.TeamDirectory
import circlet.client.api.fields.CustomFieldInputValue
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

// Team directory calls that build a JSON payload and send it through the API service.
private class TeamDirectoryProxy : TeamDirectory {
    override suspend fun alterTeam(
            teamId: kotlin.String?,
            teamNameRaw: kotlin.String?,
            teamDescription: kotlin.String?,
            teamEmails: kotlin.Array<kotlin.String>?,
            parentId: KOption<kotlin.String?>,
            customFieldValues: kotlin.collections.List<CustomFieldInputValue>?
    ) : circlet.platform.api.Ref<TD_Team> {
        // JsonNodeFactory(false) keeps decimal values as given instead of normalizing them; every
        // method here starts by building a fresh object node and context in this way.
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        // Null arguments are left out of the payload entirely rather than written as JSON null, so
        // omitted and null fields look the same to the receiver.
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
        // Each custom field value is written through its own serializer with the service registry,
        // so the array holds nested objects rather than plain strings.
        if (customFieldValues != null) with(__ctx) {
            "customFieldValues".putArray { customFieldValues.forEach { pushValue { value { jsonify_CustomFieldInputValue(it, this, __service.registry) } } } }
        }
        // The call names the service "TeamDirectory" and method "alterTeam", and the closure turns
        // the reply into a Ref<TD_Team>; makeCallNotNull is used because the result type is
        // non-null.
        val __receive = __service.makeCallNotNull("TeamDirectory", "alterTeam", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyAlterTeamClosure2(json, registry) }
        return __receive
    }
    override suspend fun approveMembershipRequests(
            ids: kotlin.Array<kotlin.String>, approved: kotlin.Boolean
    ) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        // ids is non-null and always sent; an empty array still produces an empty "ids" list.
        with(__ctx) {
            "ids".putArray { ids.forEach { push(it) } }
        }
        // approved is a non-null Boolean, so it is always written, with false sent explicitly.
        __ctx.put("approved", approved)
        // Nothing is returned, so makeCall is used and no reply closure is needed.
        __service.makeCall("TeamDirectory", "approveMembershipRequests", JsonObjectWrapper(__json), true)
    }
    /**
     * Archiving returns a list of location refs, decoded by the closure, rather than a single ref.
     */
    override suspend fun archiveLocation(id: kotlin.String) : kotlin.collections.List<circlet.platform.api.Ref<TD_Location>> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        val __receive = __service.makeCallNotNull("TeamDirectory", "archiveLocation", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyArchiveLocationClosure2(json, registry) }
        return __receive
    }
    override suspend fun archiveRole(id: kotlin.String) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        __service.makeCall("TeamDirectory", "archiveRole", JsonObjectWrapper(__json), true)
    }
    /**
     * Like archiveLocation, this returns a list of team refs decoded from the reply.
     */
    override suspend fun archiveTeam(id: kotlin.String) : kotlin.collections.List<circlet.platform.api.Ref<TD_Team>> {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        val __receive = __service.makeCallNotNull("TeamDirectory", "archiveTeam", JsonObjectWrapper(__json), true) { json, registry -> TeamDirectoryProxyArchiveTeamClosure2(json, registry) }
        return __receive
    }
    override suspend fun cancelDisbanding(id: kotlin.String) {
        val __jnf = JsonNodeFactory(false)
        val __json = __jnf.objectNode()
        val __ctx = JsonBuilderContext(__json, __jnf, jackson)
        __ctx.put("id", id)
        __service.makeCall("TeamDirectory", "cancelDisbanding", JsonObjectWrapper(__json), true)
    }
    /**
     * Both id and teamIds are always sent; the reply is decoded into a single Boolean.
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
     * The reply is decoded into an array of usernames by the closure.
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
}
