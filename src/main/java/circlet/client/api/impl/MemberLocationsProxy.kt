/*
 * Client-side implementation of MemberLocations that turns each call's arguments into a JSON
 * object and sends it through ApiService under the service name "MemberLocations" plus the
 * method's own name. Each method builds a fresh Jackson object node with JsonBuilderContext and
 * fills in its fields. It then wraps the node in JsonObjectWrapper and passes it to makeCall or
 * makeCallNotNull, together with a parser for the reply where one is expected. Nested values such
 * as profile identifiers, batch info and KOption dates are written into separate child object
 * nodes by jsonify helpers and then attached to their key. The proxy keeps no state beyond the
 * service, and the top-level memberLocations function is its factory.
 */
package circlet.client.api.impl

import circlet.client.api.ProfileIdentifier
import circlet.client.api.TD_LocationStats
import circlet.client.api.TD_MemberLocation
import circlet.client.api.td.MemberLocations
import circlet.platform.api.KOption
import circlet.platform.api.KotlinXDate
import circlet.platform.api.internalCompat
import circlet.platform.client.ApiService
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

internal class MemberLocationsProxy(val __service: ApiService) : MemberLocations {
    init {
        // Runs once per constructed proxy, so the service has this version string for
        // "MemberLocations" before any method here can send a call.
        __service.registerVersion("MemberLocations", "77ef3fdf47deb4601c2b72d9d1ceb318933e0c3d")
    }

    override suspend fun createMemberLocation(
        member: ProfileIdentifier,
        location: String,
        since: KotlinXDate?,
        till: KotlinXDate?,
        previousLocation: String?,
    ): TD_MemberLocation {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            // putContext reserves the "member" key. The identifier is serialized into a separate
            // object node and only attached to that key by the nodeSetter call at the end of this
            // block.
            val __valueContext = __root.putContext("member")
            val __rootNode = __valueContext.factory.objectNode()
            val __builder = JsonBuilderContext(__rootNode, __valueContext.factory, __valueContext.mapper)
            member.let { member ->
                member.let {
                    jsonify_ProfileIdentifier(member, __builder, __service.registry)
                }
            }
            __valueContext.nodeSetter(__rootNode)
        }
        run {
            __root.put("location", location)
        }
        // The optional arguments are added only when non-null, so a null since, till or
        // previousLocation leaves its key out of the payload entirely. Dates are written through
        // their internalCompat value.
        since?.let {
            __root.put("since", it.internalCompat)
        }
        till?.let {
            __root.put("till", it.internalCompat)
        }
        previousLocation?.let {
            __root.put("previousLocation", it)
        }
        val __payload = JsonObjectWrapper(__root.__node)
        // The lambda turns the reply JSON into a TD_MemberLocation using the context that
        // makeCallNotNull supplies.
        return __service.makeCallNotNull("MemberLocations", "createMemberLocation", __payload, true) { json, context ->
            parse_TD_MemberLocation(json, context)
        }
    }

    override suspend fun deleteMemberLocation(memberLocationId: String, delete: Boolean) {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            __root.put("memberLocationId", memberLocationId)
        }
        run {
            // The flag is always sent, so false appears explicitly in the payload rather than
            // being omitted.
            __root.put("delete", delete)
        }
        val __payload = JsonObjectWrapper(__root.__node)
        // Uses makeCall rather than makeCallNotNull because no reply is parsed; the method returns
        // Unit.
        __service.makeCall("MemberLocations", "deleteMemberLocation", __payload, true)
    }

    override suspend fun getLocationStats(locationIds: List<String>): List<TD_LocationStats> {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            val __b = __root.__factory.arrayNode()
            // The array is attached to the root before it is filled. Jackson stores the node
            // reference, so the ids pushed below still appear in the payload. An empty list is
            // sent as an empty array.
            __root.__node.set<JsonNode>("locationIds", __b)
            run {
                val __arrayContext = JsonArrayBuilderContext(__b, __root.__factory, __root.__mapper)
                // The loop variable shadows the parameter name. Each id is pushed as a string, in
                // list order.
                for (locationIds in locationIds) {
                    __arrayContext.push(locationIds)
                }
            }
        }
        val __payload = JsonObjectWrapper(__root.__node)
        // The reply is parsed into a list of TD_LocationStats.
        return __service.makeCallNotNull("MemberLocations", "getLocationStats", __payload, true) { json, context ->
            parse_List_TD_LocationStats(json, context)
        }
    }

    override suspend fun getMemberLocation(memberLocationId: String): TD_MemberLocation {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            __root.put("memberLocationId", memberLocationId)
        }
        val __payload = JsonObjectWrapper(__root.__node)
        return __service.makeCallNotNull("MemberLocations", "getMemberLocation", __payload, true) { json, context ->
            parse_TD_MemberLocation(json, context)
        }
    }

    override suspend fun memberLocations(
        batchInfo: BatchInfo,
        profiles: List<ProfileIdentifier>?,
        locations: List<String>?,
        since: KotlinXDate?,
        till: KotlinXDate?,
        withArchived: Boolean,
    ): Batch<TD_MemberLocation> {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            // batchInfo is always sent, as a nested object produced by jsonify_BatchInfo.
            val __valueContext = __root.putContext("batchInfo")
            val __rootNode = __valueContext.factory.objectNode()
            val __builder = JsonBuilderContext(__rootNode, __valueContext.factory, __valueContext.mapper)
            batchInfo.let { batchinfo ->
                batchinfo.let {
                    jsonify_BatchInfo(batchInfo, __builder, __service.registry)
                }
            }
            __valueContext.nodeSetter(__rootNode)
        }
        // A null profiles list omits the key. An empty list still sends "profiles": [], so the two
        // cases produce different payloads.
        profiles?.let {
            val __b = __root.__factory.arrayNode()
            __root.__node.set<JsonNode>("profiles", __b)
            run {
                val __arrayContext = JsonArrayBuilderContext(__b, __root.__factory, __root.__mapper)
                for (profiles in it) {
                    // Each profile gets its own slot from pushContext and its own object node,
                    // which nodeSetter places into that slot. For example, two profiles produce an
                    // array of two objects.
                    __arrayContext.pushContext().let { b ->
                        val __valueContext = b
                        val __rootNode = __valueContext.factory.objectNode()
                        val __builder = JsonBuilderContext(__rootNode, __valueContext.factory, __valueContext.mapper)
                        profiles.let { profile ->
                            profile.let {
                                jsonify_ProfileIdentifier(profile, __builder, __service.registry)
                            }
                        }
                        __valueContext.nodeSetter(__rootNode)
                    }
                }
            }

        }
        // locations follows the same rule as profiles: null omits the key, and any list, including
        // an empty one, becomes an array of strings.
        locations?.let {
            val __b = __root.__factory.arrayNode()
            __root.__node.set<JsonNode>("locations", __b)
            run {
                val __arrayContext = JsonArrayBuilderContext(__b, __root.__factory, __root.__mapper)
                for (locations in it) {
                    __arrayContext.push(locations)
                }
            }
        }
        since?.let {
            __root.put("since", it.internalCompat)
        }
        till?.let {
            __root.put("till", it.internalCompat)
        }
        // withArchived is always present, even when false.
        run {
            __root.put("withArchived", withArchived)
        }
        val __payload = JsonObjectWrapper(__root.__node)
        // The reply is parsed by MemberLocationsProxyMemberLocationsClosure2 into a Batch of
        // TD_MemberLocation.
        return __service.makeCallNotNull("MemberLocations", "memberLocations", __payload, true) { json, context ->
            MemberLocationsProxyMemberLocationsClosure2(json, context)
        }
    }

    override suspend fun updateMemberLocation(
        memberLocationId: String,
        location: String?,
        since: KOption<KotlinXDate?>,
        till: KOption<KotlinXDate?>,
    ): TD_MemberLocation {
        val __factory = JsonNodeFactory(false)
        val __root = JsonBuilderContext(__factory.objectNode(), __factory, jackson)
        run {
            __root.put("memberLocationId", memberLocationId)
        }
        // A null location leaves the key out, while memberLocationId is always sent.
        location?.let {
            __root.put("location", it)
        }
        // Unlike createMemberLocation, since and till are always written here, each as a nested
        // object. jsonify_KOption_ADateNullable encodes whatever the KOption holds, including a
        // null date, so these keys are never omitted.
        run {
            val __valueContext = __root.putContext("since")
            val __rootNode = __valueContext.factory.objectNode()
            val __builder = JsonBuilderContext(__rootNode, __valueContext.factory, __valueContext.mapper)
            since.let { kOptionADateNullable ->
                jsonify_KOption_ADateNullable(kOptionADateNullable, __builder, __service.registry)
            }
            __valueContext.nodeSetter(__rootNode)
        }
        run {
            val __valueContext = __root.putContext("till")
            val __rootNode = __valueContext.factory.objectNode()
            val __builder = JsonBuilderContext(__rootNode, __valueContext.factory, __valueContext.mapper)
            till.let { kOptionADateNullable ->
                jsonify_KOption_ADateNullable(kOptionADateNullable, __builder, __service.registry)
            }
            __valueContext.nodeSetter(__rootNode)
        }
        val __payload = JsonObjectWrapper(__root.__node)
        // The updated record is parsed by MemberLocationsProxyUpdateMemberLocationClosure2.
        return __service.makeCallNotNull("MemberLocations", "updateMemberLocation", __payload, true) { json, context ->
            MemberLocationsProxyUpdateMemberLocationClosure2(json, context)
        }
    }
}

/**
 * Each call builds a new proxy, and the proxy's init block registers the version with the given
 * service again.
 */
fun memberLocations(api: ApiService): MemberLocations = MemberLocationsProxy(api)
