/*
 * Client-side implementation of the Memberships interface that sends each call to an ApiService as
 * one JSON object. Every method builds a fresh Jackson tree whose keys match its parameter names.
 * Nested values are written by jsonify_ helpers into objects opened with putContext and attached
 * with nodeSetter. Lists become arrays, and dates are sent as their millis number. Each tree is
 * wrapped and passed, with the name "Memberships" and the method name, to makeCall or
 * makeCallNotNull with withRetry set; value-returning methods name a parser object for the reply.
 * The memberships function at the bottom is the only way to obtain an instance, and building one
 * registers the version with the service.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_Membership
import circlet.client.api.TeamMembershipIdentifier
import circlet.client.api.fields.CustomFieldInputValue
import circlet.client.api.td.Memberships
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.millis
import circlet.platform.client.ApiService

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * The only state is the service, so calls share nothing but the transport. Each call builds and
 * discards its own tree.
 */
@Suppress("UNUSED_VARIABLE", "UNCHECKED_CAST", "SpellCheckingInspection")
private class MembershipsProxy(__service : ApiService) : Memberships {
    /**
     * Every method sends its request through this service, and its registry is handed to each
     * jsonify_ helper that writes a nested value.
     */
    val __service : ApiService
    init {
        this.__service = __service
        // Runs as the proxy is built, so the version is registered with the service before any
        // call can go through this instance.
        this.__service.registerVersion("Memberships", "2037e08c9d8e15cf1e46912115735cadaf664fa9")

    }
    override suspend  fun approveMembershipRequests(membershipRequestIds : Array<String>, approved : Boolean) : Unit {
        // A new factory, root object and builder context are made for each call, so no tree is
        // reused after it is wrapped and sent.
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            // The array is attached to the root before it is filled. The root keeps that same
            // node, so the later pushes still appear in the request. Example: ids ["a","b"] with
            // approved true give {"membershipRequestIds":["a","b"],"approved":true}, and an empty
            // array still sends the key with [].
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("membershipRequestIds", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in membershipRequestIds) {
                __lctx.push(__item)
            }
        }
        __ctx.put("approved", approved)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        // Unit methods ignore what makeCall returns and only wait for it to finish. Any exception
        // it throws reaches the caller unchanged.
        val ____result  = this.__service.makeCall("Memberships", "approveMembershipRequests", __wrapped,
            withRetry = true)
        return
    }

    /**
     * member, teamId, roleId, lead and requiresApproval are always written. Each nullable argument
     * is left out of the request when null rather than sent as a JSON null.
     */
    override suspend  fun createMembership(member : ProfileIdentifier, teamId : String, roleId : String, lead : Boolean,
        manager : ProfileIdentifier?, activeSince : KotlinXDateTime?, activeTill : KotlinXDateTime?,
        previousMembershipId : String?, requiresApproval : Boolean, customFieldValues : List<CustomFieldInputValue>?)
            : Ref<TD_Membership> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            // member is written as a nested object. An empty object is made from the context
            // opened for the key, filled by jsonify_ProfileIdentifier, then handed back through
            // nodeSetter. The manager and custom field blocks below follow the same steps.
            val __ctx1 = __ctx.putContext("member")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(member != null)
                jsonify_ProfileIdentifier(member, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        __ctx.put("teamId", teamId)
        __ctx.put("roleId", roleId)
        __ctx.put("lead", lead)
        if(manager != null) {
            val __ctx1 = __ctx.putContext("manager")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            jsonify_ProfileIdentifier(manager, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        if(activeSince != null) {
            // Dates go over the wire as their millis number, not as text, and the same applies to
            // activeTill below.
            __ctx.put("activeSince", activeSince.millis)
        }
        if(activeTill != null) {
            __ctx.put("activeTill", activeTill.millis)
        }
        if(previousMembershipId != null) {
            __ctx.put("previousMembershipId", previousMembershipId!!)
        }
        __ctx.put("requiresApproval", requiresApproval)
        // Each custom field value becomes its own object in the array. A null list leaves the key
        // out, while an empty list sends [].
        if(customFieldValues != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("customFieldValues", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in customFieldValues) {
                val __ctxn = __lctx.pushContext()
                val _jsonObjn = __ctxn.factory.objectNode()
                val __ctx1 = JsonBuilderContext(_jsonObjn, __ctxn.factory, __ctxn.mapper)
                jsonify_CustomFieldInputValue(__item, __ctx1, this.__service.registry)
                __ctxn.nodeSetter(_jsonObjn)
            }
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        // makeCallNotNull uses the named parser to turn the reply into the returned reference.
        // Each value-returning method passes its own parser object.
        val ____result  = this.__service.makeCallNotNull("Memberships", "createMembership", __wrapped,
            withRetry = true, parser = MembershipsProxyCreateMembershipClosure2)
        return ____result
    }

    override suspend  fun deleteMembership(membershipId : String, delete : Boolean) : Unit {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        // Both values are always sent. This method passes delete through as given and does not
        // read it.
        __ctx.put("membershipId", membershipId)
        __ctx.put("delete", delete)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCall("Memberships", "deleteMembership", __wrapped,
            withRetry = true)
        return
    }

    override suspend  fun deleteMembershipRequest(membershipRequestId : String) : Ref<TD_Membership> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        __ctx.put("membershipRequestId", membershipRequestId)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "deleteMembershipRequest", __wrapped,
            withRetry = true, parser = MembershipsProxyDeleteMembershipRequestClosure2)
        return ____result
    }

    /**
     * batchInfo is always sent as a nested object and term always as a string. teamId and
     * excludedMemberId are written only when not null, so a caller passes null to leave that
     * filter out.
     */
    override suspend  fun managerCandidates(batchInfo : BatchInfo, term : String, teamId : String?,
        excludedMemberId : String?) : Batch<Ref<TD_MemberProfile>> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            val __ctx1 = __ctx.putContext("batchInfo")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(batchInfo != null)
                jsonify_BatchInfo(batchInfo, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        __ctx.put("term", term)
        if(teamId != null) {
            __ctx.put("teamId", teamId!!)
        }
        if(excludedMemberId != null) {
            __ctx.put("excludedMemberId", excludedMemberId!!)
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "managerCandidates", __wrapped,
            withRetry = true, parser = MembershipsProxyManagerCandidatesClosure2)
        return ____result
    }

    override suspend  fun membership(membershipId : TeamMembershipIdentifier) : Ref<TD_Membership> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            val __ctx1 = __ctx.putContext("membershipId")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(membershipId != null)
                jsonify_TeamMembershipIdentifier(membershipId, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "membership", __wrapped, withRetry =
            true, parser = MembershipsProxyMembershipClosure2)
        return ____result
    }

    /**
     * direct is a nullable Boolean: null omits the key, while false is sent as false, so those two
     * calls produce different requests.
     */
    override suspend  fun membershipRequests(batchInfo : BatchInfo, teamId : String?, direct : Boolean?)
            : Batch<Pair<Ref<TD_MemberProfile>, Ref<TD_Membership>>> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            val __ctx1 = __ctx.putContext("batchInfo")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(batchInfo != null)
                jsonify_BatchInfo(batchInfo, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        if(teamId != null) {
            __ctx.put("teamId", teamId!!)
        }
        if(direct != null) {
            __ctx.put("direct", direct!!)
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "membershipRequests", __wrapped,
            withRetry = true, parser = MembershipsProxyMembershipRequestsClosure2)
        return ____result
    }

    /**
     * List and date filters are omitted when null, while directTeams, directRoles and withArchived
     * are always sent. Example: teams = ["t1"], roles = null, directTeams = false gives
     * "teams":["t1"] and "directTeams":false but no "roles" key.
     */
    override suspend  fun memberships(batchInfo : BatchInfo, identifiers : List<TeamMembershipIdentifier>?,
        profiles : List<ProfileIdentifier>?, teams : List<String>?, directTeams : Boolean, roles : List<String>?,
        directRoles : Boolean, since : KotlinXDateTime?, till : KotlinXDateTime?, requiresApproval : Boolean?,
        withArchived : Boolean) : Batch<Ref<TD_Membership>> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        run {
            val __ctx1 = __ctx.putContext("batchInfo")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(batchInfo != null)
                jsonify_BatchInfo(batchInfo, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        // identifiers and profiles are arrays of objects built one element at a time. teams and
        // roles below are arrays of plain strings pushed directly.
        if(identifiers != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("identifiers", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in identifiers) {
                val __ctxn = __lctx.pushContext()
                val _jsonObjn = __ctxn.factory.objectNode()
                val __ctx1 = JsonBuilderContext(_jsonObjn, __ctxn.factory, __ctxn.mapper)
                jsonify_TeamMembershipIdentifier(__item, __ctx1, this.__service.registry)
                __ctxn.nodeSetter(_jsonObjn)
            }
        }
        if(profiles != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("profiles", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in profiles) {
                val __ctxn = __lctx.pushContext()
                val _jsonObjn = __ctxn.factory.objectNode()
                val __ctx1 = JsonBuilderContext(_jsonObjn, __ctxn.factory, __ctxn.mapper)
                jsonify_ProfileIdentifier(__item, __ctx1, this.__service.registry)
                __ctxn.nodeSetter(_jsonObjn)
            }
        }
        if(teams != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("teams", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in teams) {
                __lctx.push(__item)
            }
        }
        // Written between the teams and roles arrays, but the order of keys in the object carries
        // no meaning for a name-keyed request.
        __ctx.put("directTeams", directTeams)
        if(roles != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("roles", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in roles) {
                __lctx.push(__item)
            }
        }
        __ctx.put("directRoles", directRoles)
        if(since != null) {
            __ctx.put("since", since.millis)
        }
        if(till != null) {
            __ctx.put("till", till.millis)
        }
        // requiresApproval is nullable here, unlike in createMembership and updateMembership, so
        // null leaves the key out of this query.
        if(requiresApproval != null) {
            __ctx.put("requiresApproval", requiresApproval!!)
        }
        __ctx.put("withArchived", withArchived)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "memberships", __wrapped,
            withRetry = true, parser = MembershipsProxyMembershipsClosure2)
        return ____result
    }

    /**
     * till is required here and is always written as its millis value. revokeMembership below
     * instead omits till when it is null.
     */
    override suspend  fun requestMembershipRevoke(membershipId : String, till : KotlinXDateTime) : Unit {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        __ctx.put("membershipId", membershipId)
        __ctx.put("till", till?.let {
            it.millis
        }!!)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCall("Memberships", "requestMembershipRevoke", __wrapped,
            withRetry = true)
        return
    }

    /**
     * Only membershipId is always sent. A null till sends the request with that key absent.
     */
    override suspend  fun revokeMembership(membershipId : String, till : KotlinXDateTime?) : Unit {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        __ctx.put("membershipId", membershipId)
        if(till != null) {
            __ctx.put("till", till.millis)
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCall("Memberships", "revokeMembership", __wrapped, withRetry =
            true)
        return
    }

    /**
     * teamId, roleId, lead and customFieldValues are omitted when null. manager, activeSince and
     * activeTill are KOption values that are always written as nested objects, whose content is
     * decided by the jsonify_KOption_ helpers.
     */
    override suspend  fun updateMembership(membershipId : String, teamId : String?, roleId : String?, lead : Boolean?,
        manager : KOption<ProfileIdentifier?>, activeSince : KOption<KotlinXDateTime?>,
        activeTill : KOption<KotlinXDateTime?>, requiresApproval : Boolean, customFieldValues : List<CustomFieldInputValue>?)
            : Ref<TD_Membership> {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        __ctx.put("membershipId", membershipId)
        if(teamId != null) {
            __ctx.put("teamId", teamId!!)
        }
        if(roleId != null) {
            __ctx.put("roleId", roleId!!)
        }
        if(lead != null) {
            __ctx.put("lead", lead!!)
        }
        run {
            val __ctx1 = __ctx.putContext("manager")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(manager != null)
                // The helper receives the whole option, including a contained null, so what is
                // written for each case is decided there and not in this method.
                jsonify_KOption_ProfileIdentifierNullable(manager, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        run {
            val __ctx1 = __ctx.putContext("activeSince")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(activeSince != null)
                // activeSince and activeTill share one helper for nullable date options, while
                // manager uses its own helper for nullable profile identifiers.
                jsonify_KOption_ADateTimeNullable(activeSince, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        run {
            val __ctx1 = __ctx.putContext("activeTill")
            val _jsonObj1 = __ctx1.factory.objectNode()
            val __ctx2 = JsonBuilderContext(_jsonObj1, __ctx1.factory, __ctx1.mapper)
            if(activeTill != null)
                jsonify_KOption_ADateTimeNullable(activeTill, __ctx2, this.__service.registry)
            __ctx1.nodeSetter(_jsonObj1)
        }
        // Sent on every update, so each update request carries an explicit value for this flag,
        // even when no other field changes.
        __ctx.put("requiresApproval", requiresApproval)
        if(customFieldValues != null) {
            val __ar = __ctx.__factory.arrayNode()
            __ctx.__node.set<JsonNode>("customFieldValues", __ar)
            val __lctx = JsonArrayBuilderContext(__ar, __ctx.__factory, __ctx.__mapper)
            for(__item in customFieldValues) {
                val __ctxn = __lctx.pushContext()
                val _jsonObjn = __ctxn.factory.objectNode()
                val __ctx1 = JsonBuilderContext(_jsonObjn, __ctxn.factory, __ctxn.mapper)
                jsonify_CustomFieldInputValue(__item, __ctx1, this.__service.registry)
                __ctxn.nodeSetter(_jsonObjn)
            }
        }
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCallNotNull("Memberships", "updateMembership", __wrapped,
            withRetry = true, parser = MembershipsProxyUpdateMembershipClosure2)
        return ____result
    }

    /**
     * Sends one request id with its decision. approveMembershipRequests sends many ids with a
     * single decision instead.
     */
    override suspend  fun updateMembershipRequest(membershipRequestId : String, approved : Boolean) : Unit {
        val __factory = JsonNodeFactory(false)
        val _jsonObj = __factory.objectNode()
        val __ctx = JsonBuilderContext(_jsonObj, __factory, jackson)
        __ctx.put("membershipRequestId", membershipRequestId)
        __ctx.put("approved", approved)
        val __wrapped  = JsonObjectWrapper(_jsonObj)
        val ____result  = this.__service.makeCall("Memberships", "updateMembershipRequest", __wrapped,
            withRetry = true)
        return
    }

}

/**
 * The class is private, so callers get the proxy only through this function and only as a
 * Memberships. Each call builds a new proxy, which registers the version with the given service
 * again.
 */
fun memberships(api: ApiService): Memberships = MembershipsProxy(api)
