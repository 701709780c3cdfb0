/*
 * Implements LogService on the client side by turning each tail request into a remote call over an
 * ApiService. Each method returns the call's initial result together with a live channel of
 * further NewLogsEvent packets. Every method runs the same sequence: put named arguments into a
 * fresh Jackson object node, derive a flux id from the method name and the service's nextId, open
 * a channel for that id bound to the caller's lifetime, then send the call with that id in its
 * PacketMeta. The proxy keeps no state beyond the wrapped ApiService.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.LogService
import circlet.pipelines.api.LogsDTO
import circlet.pipelines.api.NewLogsEvent
import circlet.pipelines.api.ServiceContainerQuery
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

/**
 * Wraps one ApiService. Constructing the proxy registers the LogService name with a fixed version
 * string on that service before any request can go through it.
 */
internal class LogServiceProxy(val __service: ApiService) : LogService {
    init {
        __service.registerVersion("LogService", "f5b551c44359fa9b66c92049853df711a1374a19")
    }

    /**
     * Requests an evaluation's log tail. For evaluationId "e1" and size 100, the arguments object
     * is {"evaluationId":"e1","size":100}, with keys in the order they are put.
     */
    override suspend fun getEvaluationTail(lifetime: LifetimeSource, evaluationId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO> {
        // A new factory and root node are made on each call, so argument objects are never shared
        // between concurrent requests.
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("evaluationId", evaluationId)

        __path_context.put("size", size)

        // Wraps the finished node as the JsonObject that makeCallNotNull takes as its arguments.
        val __arguments : JsonObject = JsonObjectWrapper(__json)

        // If nextId returns 7, the id is "LogService::getEvaluationTail/7". The same id goes to
        // both the channel and the call's PacketMeta, which links pushed packets to this channel.
        val __id = FluxId<NewLogsEvent>("LogService::getEvaluationTail/" + __service.nextId())
        // The channel is created before the call is sent, so it already exists under the id when
        // the request carrying that id goes out. Each incoming packet gets its own CallContext
        // while it is parsed into a NewLogsEvent.
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        // The request is sent to "flux/LogService", and the second PacketMeta argument carries the
        // flux id. The "as LogsDTO" cast on the next line throws ClassCastException if the result
        // has any other type.
        val __result = __service.makeCallNotNull("flux/LogService", "getEvaluationTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetEvaluationTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

    /**
     * Same sequence as getEvaluationTail, but the arguments are jobExecutionId and size.
     */
    override suspend fun getJobTail(lifetime: LifetimeSource, jobExecutionId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO> {
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("jobExecutionId", jobExecutionId)

        __path_context.put("size", size)

        val __arguments : JsonObject = JsonObjectWrapper(__json)

        val __id = FluxId<NewLogsEvent>("LogService::getJobTail/" + __service.nextId())
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        val __result = __service.makeCallNotNull("flux/LogService", "getJobTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetJobTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

    /**
     * The only method with a nested object argument: query is written as its own JSON object under
     * the "query" key, between stepExecutionId and size.
     */
    override suspend fun getServiceTail(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        query: ServiceContainerQuery,
        size: Int
    ): InitializedChannel<NewLogsEvent, LogsDTO> {
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("jobExecutionId", jobExecutionId)

        __path_context.put("stepExecutionId", stepExecutionId)

        // putContext reserves the "query" key. The nested node is built separately with the
        // parent's factory and mapper.
        val query__js = __path_context.putContext("query")
        val query__node = query__js.factory.objectNode()
        val query__path_context = JsonBuilderContext(
            query__node,
            query__js.factory,
            query__js.mapper
        )

        if (query == null) {
                    } else {
            // Writes the query's fields into query__node, passing along the service's registry.
            query.jsonify_ServiceContainerQuery(query__path_context, __service.registry)
        }

        // Hands the filled nested node to the parent context for the "query" key. This comes after
        // jsonify so the node carries the query's fields when it is set.
        query__js.nodeSetter(query__node)

        // size is put after query, so it follows the nested object in the arguments.
        __path_context.put("size", size)

        val __arguments : JsonObject = JsonObjectWrapper(__json)

        val __id = FluxId<NewLogsEvent>("LogService::getServiceTail/" + __service.nextId())
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        val __result = __service.makeCallNotNull("flux/LogService", "getServiceTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetServiceTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

    /**
     * Same sequence, keyed by three ids: jobExecutionId, stepExecutionId and
     * stepExecutionActionId, followed by size.
     */
    override suspend fun getStepActionTail(
        lifetime: LifetimeSource,
        jobExecutionId: String,
        stepExecutionId: String,
        stepExecutionActionId: String,
        size: Int
    ): InitializedChannel<NewLogsEvent, LogsDTO> {
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("jobExecutionId", jobExecutionId)

        __path_context.put("stepExecutionId", stepExecutionId)

        __path_context.put("stepExecutionActionId", stepExecutionActionId)

        __path_context.put("size", size)

        val __arguments : JsonObject = JsonObjectWrapper(__json)

        val __id = FluxId<NewLogsEvent>("LogService::getStepActionTail/" + __service.nextId())
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        val __result = __service.makeCallNotNull("flux/LogService", "getStepActionTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetStepActionTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

    /**
     * Same sequence, keyed by jobExecutionId and stepExecutionId, followed by size.
     */
    override suspend fun getStepTail(lifetime: LifetimeSource, jobExecutionId: String, stepExecutionId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO> {
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("jobExecutionId", jobExecutionId)

        __path_context.put("stepExecutionId", stepExecutionId)

        __path_context.put("size", size)

        val __arguments : JsonObject = JsonObjectWrapper(__json)

        val __id = FluxId<NewLogsEvent>("LogService::getStepTail/" + __service.nextId())
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        val __result = __service.makeCallNotNull("flux/LogService", "getStepTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetStepTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

    /**
     * Same sequence, keyed only by workerId, followed by size. The flux id prefix is
     * "LogService::getWorkerServiceLogsTail/".
     */
    override suspend fun getWorkerServiceLogsTail(lifetime: LifetimeSource, workerId: String, size: Int): InitializedChannel<NewLogsEvent, LogsDTO> {
        val __factory = JsonNodeFactory(false)
        val __json = __factory.objectNode()
        val __path_context = JsonBuilderContext(
            __json,
            __factory,
            jackson
        )

        __path_context.put("workerId", workerId)

        __path_context.put("size", size)

        val __arguments : JsonObject = JsonObjectWrapper(__json)

        val __id = FluxId<NewLogsEvent>("LogService::getWorkerServiceLogsTail/" + __service.nextId())
        val __channel = channel<NewLogsEvent>(__id, __service, lifetime) { packet ->
            val cc = CallContext(__service)
            ParseResult(packet.payload.parse_NewLogsEvent(cc), cc)
        }
        val __result = __service.makeCallNotNull("flux/LogService", "getWorkerServiceLogsTail", __arguments, false, PacketMeta(null, __id.fluxId), LogServiceProxyGetWorkerServiceLogsTailInitialClosure)
        return InitializedChannel(__channel, __result as LogsDTO)
    }

}

/**
 * Builds a new proxy on each call, so every call also repeats the version registration on api.
 */
fun logService(api: ApiService): LogService = LogServiceProxy(api)
