/*
 * Client-side proxy that turns each call on the compute pool service interface into a JSON request
 * sent through an ApiService. Every method follows the same path: it builds a Jackson object tree
 * with one key per parameter, wraps it as a runtime JsonObject, and passes it to makeCall or
 * makeCallNotNull under the service name and method name. Value-returning calls parse the reply
 * with a matching parse_ function. The two subscription methods open a channel on a fresh flux id
 * before the initial call, and return the parsed first value together with that channel. Callers
 * obtain an instance only through computePoolsService at the bottom.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ComputePoolChangedEvent
import circlet.pipelines.api.ComputePoolDTO
import circlet.pipelines.api.ComputePoolFormDTO
import circlet.pipelines.api.ComputePoolIdentifier
import circlet.pipelines.api.ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO
import circlet.pipelines.api.ComputePoolStateDTO
import circlet.pipelines.api.ComputePoolsService
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonElement

/**
 * Private implementation bound to a single ApiService; all serialization uses that service's
 * registry and all calls go through it.
 */
private class ComputePoolsServiceProxy(val __service : ApiService) : ComputePoolsService {
init {
    // Registers the service name with a fixed version string as soon as the proxy is built, so no
    // call can be sent before registration.
    __service.registerVersion("ComputePoolsService", "c1cd6c88add10b93dcc3102ab57af2c657ce0cb2")
}
    /**
     * Sends computePoolId as a nested object and workerIds as a string array, and expects no
     * result.
     */
    override suspend fun attachWorkersToPool(computePoolId : ComputePoolIdentifier, workerIds : Collection<String>) {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                // Pattern for an object-valued key: reserve the slot with putContext, build a
                // separate object node, let the value write its fields into it, then attach it
                // with nodeSetter.
                val __a_dst = __root.putContext("computePoolId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (computePoolId != null) computePoolId.jsonify_ComputePoolIdentifier(__a_root, __service.registry)
                // The child node is handed to the reserved slot only after it has been filled.
                __a_dst.nodeSetter(__a_dstn)
            }
            run {
                // An array-valued key is handled differently: the empty array is attached to the
                // root first, and the loop then appends into that same node.
                val __a_dst = __root.__factory.arrayNode()
                __root.__node.set<com.fasterxml.jackson.databind.JsonNode>("workerIds", __a_dst)
                val __a_root = runtime.json.JsonArrayBuilderContext(__a_dst, __root.__factory, __root.__mapper)
                // Each string is pushed in iteration order, so workerIds ["a", "b"] becomes
                // "workerIds": ["a", "b"]; an empty collection still sends an empty array.
                for (value in workerIds) {
                    __a_root.push(value)
                }
            }
            // Wraps the finished Jackson tree in the runtime JSON type that the ApiService calls
            // accept.
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        // Unary calls in this class pass true as the fourth argument; the flux calls pass false.
        __service.makeCall("ComputePoolsService", "attachWorkersToPool", __payload, true)
    }

    /**
     * Sends the form under the key "form" and parses the reply into the new pool's identifier.
     */
    override suspend fun createCustomPool(form : ComputePoolFormDTO) : ComputePoolIdentifier {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("form")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (form != null) form.jsonify_ComputePoolFormDTO(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        // makeCallNotNull receives the parser as a function reference, so the reply is converted
        // to a ComputePoolIdentifier inside the call, and the return type is non-null.
        val __response = __service.makeCallNotNull("ComputePoolsService", "createCustomPool", __payload, true, null, JsonElement::parse_ComputePoolIdentifier)
        return __response
    }

    /**
     * Subscribes to one pool: returns its current ComputePoolDTO, plus a channel of
     * ComputePoolChangedEvent updates that lives as long as the given lifetime.
     */
    override suspend fun find(lifetime : LifetimeSource, computePoolId : ComputePoolIdentifier) : InitializedChannel<out ComputePoolChangedEvent, ComputePoolDTO> {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("computePoolId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (computePoolId != null) computePoolId.jsonify_ComputePoolIdentifier(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        // The id gets the service's nextId() as a suffix, so every subscription has its own flux;
        // if nextId() returned 7, the id would be "ComputePoolsService::find/7".
        val __flux = FluxId<ComputePoolChangedEvent>("ComputePoolsService::find/${__service.nextId()}")
        // The channel is set up under the flux id before the initial request is made, so it exists
        // by the time the server is told about that id.
        val channel = channel(__flux, __service, lifetime, {packet ->
            val __parser = circlet.platform.client.CallContext(__service)
            ParseResult(packet.payload.parse_ComputePoolChangedEvent(__parser), __parser)})
        // The "flux/" prefix on the service name and the PacketMeta carrying the flux id tie this
        // request to the channel above; the initial value is parsed as a ComputePoolDTO, which
        // differs from the event type.
        val initial = __service.makeCallNotNull("flux/ComputePoolsService", "find", __payload, false, PacketMeta(fluxId = __flux.fluxId), JsonElement::parse_ComputePoolDTO)
        // The caller receives the parsed first value and the live channel as one object.
        return InitializedChannel(channel, initial)
    }

    /**
     * Subscribes to every pool; the initial value and each channel packet are whole
     * List<ComputePoolDTO> values rather than deltas.
     */
    override suspend fun findAll(lifetime : LifetimeSource) : InitializedChannel<out List<ComputePoolDTO>, out List<ComputePoolDTO>> {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            // There are no parameters, so the payload is the empty object {}.
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        // The id is built the same way as in find, with its own prefix, e.g.
        // "ComputePoolsService::findAll/8" for a nextId() of 8.
        val __flux = FluxId<List<ComputePoolDTO>>("ComputePoolsService::findAll/${__service.nextId()}")
        val channel = channel(__flux, __service, lifetime, {packet ->
            val __parser = circlet.platform.client.CallContext(__service)
            ParseResult(packet.payload.parse_List_ComputePoolDTO(__parser), __parser)})
        val initial = __service.makeCallNotNull("flux/ComputePoolsService", "findAll", __payload, false, PacketMeta(fluxId = __flux.fluxId), JsonElement::parse_List_ComputePoolDTO)
        return InitializedChannel(channel, initial)
    }

    /**
     * Sends projectId as a nested object and parses the reply into that project's compute pool
     * configuration.
     */
    override suspend fun resolveProjectConfiguration(projectId : ProjectIdentifier) : ComputePoolProjectConfigurationDTO {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("projectId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (projectId != null) projectId.jsonify_ProjectIdentifier(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        val __response = __service.makeCallNotNull("ComputePoolsService", "resolveProjectConfiguration", __payload, true, null, JsonElement::parse_ComputePoolProjectConfigurationDTO)
        return __response
    }

    /**
     * Sends both keys, computePoolId and form, in one payload and expects no result.
     */
    override suspend fun updateCustomPool(computePoolId : ComputePoolIdentifier, form : ComputePoolFormDTO) {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("computePoolId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (computePoolId != null) computePoolId.jsonify_ComputePoolIdentifier(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            run {
                val __a_dst = __root.putContext("form")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (form != null) form.jsonify_ComputePoolFormDTO(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        __service.makeCall("ComputePoolsService", "updateCustomPool", __payload, true)
    }

    /**
     * Replaces a project's configuration: projectId as an object plus configurationOverride as an
     * array of objects.
     */
    override suspend fun updateProjectConfiguration(projectId : ProjectIdentifier, configurationOverride : List<ComputePoolProjectConfigurationItemDTO>) {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("projectId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (projectId != null) projectId.jsonify_ProjectIdentifier(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            run {
                val __a_dst = __root.__factory.arrayNode()
                __root.__node.set<com.fasterxml.jackson.databind.JsonNode>("configurationOverride", __a_dst)
                val __a_root = runtime.json.JsonArrayBuilderContext(__a_dst, __root.__factory, __root.__mapper)
                // Each list item gets its own array slot from pushContext, fills a new object
                // node, and is attached with nodeSetter. For example, two items produce an array
                // of two objects in list order; an empty list sends [].
                for (value in configurationOverride) {
                    val __b_root = __a_root.pushContext()
                    val __b_dstn = __b_root.factory.objectNode()
                    val __b_root2 = runtime.json.JsonBuilderContext(__b_dstn, __b_root.factory, __b_root.mapper)
                    value.jsonify_ComputePoolProjectConfigurationItemDTO(__b_root2, __service.registry)
                    __b_root.nodeSetter(__b_dstn)
                }
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        __service.makeCall("ComputePoolsService", "updateProjectConfiguration", __payload, true)
    }

    /**
     * Sends computePoolId and the new state as two nested objects, built in the same way as
     * updateCustomPool.
     */
    override suspend fun updateState(computePoolId : ComputePoolIdentifier, state : ComputePoolStateDTO) {
        val __payload : runtime.json.JsonObject = run {
            val __dstn = com.fasterxml.jackson.databind.node.JsonNodeFactory(false)
            val __rootn = __dstn.objectNode()
            val __root = runtime.json.JsonBuilderContext(__rootn, __dstn, runtime.json.jackson)
            run {
                val __a_dst = __root.putContext("computePoolId")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (computePoolId != null) computePoolId.jsonify_ComputePoolIdentifier(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            run {
                val __a_dst = __root.putContext("state")
                val __a_dstn = __a_dst.factory.objectNode()
                val __a_root = runtime.json.JsonBuilderContext(__a_dstn, __a_dst.factory, __a_dst.mapper)
                if (state != null) state.jsonify_ComputePoolStateDTO(__a_root, __service.registry)
                __a_dst.nodeSetter(__a_dstn)
            }
            val __payload = runtime.json.JsonObjectWrapper(__rootn)
            __payload
        }
        __service.makeCall("ComputePoolsService", "updateState", __payload, true)
    }

}

/**
 * Public entry point: the proxy class is private, so callers see only the ComputePoolsService
 * interface, backed by the given ApiService.
 */
fun computePoolsService(api: ApiService): ComputePoolsService = ComputePoolsServiceProxy(api)
