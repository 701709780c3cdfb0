/*
 * Implements ComputeTaskExecutionService on the client side by turning each call into a JSON
 * payload sent through a wrapped ApiService. Plain calls go to makeCallNotNull under the service
 * name, and the reply is parsed into a DTO. Channel methods first open a receive channel keyed by
 * a fresh FluxId. They then make a call under the "flux/"-prefixed name that carries that id in
 * PacketMeta. The parsed reply becomes the initial value and is paired with the channel in an
 * InitializedChannel; the only state shared is the ApiService, whose nextId keeps flux ids
 * distinct.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ComputeTaskExecutionService
import circlet.pipelines.api.ContainerFinishDTO
import circlet.pipelines.api.ContainerOverviewDTO
import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.ExecutionDTOBase
import circlet.pipelines.api.ExecutionStepFinishStateDTO
import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.pipelines.api.StepExecutionOverviewDTOBase
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * Private proxy that holds no state besides the ApiService, so callers reach it only through the
 * factory at the end of the file.
 */
private class ComputeTaskExecutionServiceProxy(val __service: ApiService): ComputeTaskExecutionService {
    init {
        // Runs once per proxy instance at construction and registers this fixed string under the
        // service name.
        __service.registerVersion("ComputeTaskExecutionService", "b44a403ab639615220d2c20db7abd568f01ac86a")
    }

    override suspend fun computeExecutionServiceOverview(computeTaskId: String, stepExecutionId: String, serviceExecutionId: String): ContainerOverviewDTO {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
            put("stepExecutionId", stepExecutionId)
            put("serviceExecutionId", serviceExecutionId)
        })
        // One-shot request: the reply must be non-null, and it is parsed with the CallContext that
        // makeCallNotNull supplies.
        return __service.makeCallNotNull("ComputeTaskExecutionService", "computeExecutionServiceOverview", _payload, true) { json, context -> json.parse_ContainerOverviewDTO(context) }
    }

    override suspend fun computeExecutionStepOverviewChannel(lifetime: LifetimeSource, computeTaskId: String, stepExecutionId: String): InitializedChannel<ContainerFinishDTO, ContainerOverviewFullDTO> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
            put("stepExecutionId", stepExecutionId)
        })

        // The id joins the service name, the method name and the next counter value, so if nextId
        // returns 7 the id ends in "computeExecutionStepOverviewChannel/7".
        val fluxId = FluxId<ContainerFinishDTO>("ComputeTaskExecutionService::computeExecutionStepOverviewChannel/${__service.nextId()}")
        // The channel is bound to the caller's lifetime and is created before the call below,
        // which sends the same fluxId.
        val fluxChannel: ReceiveChannel<ContainerFinishDTO> = channel(fluxId, __service, lifetime) { packet: Packet ->
            val context = CallContext(__service)
            // Each pushed packet gets its own CallContext built from the service, separate from
            // the context of the initial call.
            ParseResult(packet.payload.parse_ContainerFinishDTO(context), context)
        }
        // The initial reply is parsed as ContainerOverviewFullDTO, while pushed packets are
        // ContainerFinishDTO, so the two type parameters of the result differ.
        return InitializedChannel(fluxChannel, __service.makeCallNotNull("flux/ComputeTaskExecutionService", "computeExecutionStepOverviewChannel",
          _payload, false, PacketMeta(fluxId = fluxId.fluxId), JsonElement::parse_ContainerOverviewFullDTO))
    }

    /**
     * Both the snapshot and the updates may be null lists, which is why the result uses nullable,
     * out-projected types.
     */
    override suspend fun computeExecutionStepsChannel(lifetime: LifetimeSource, computeTaskId: String): InitializedChannel<out List<ContainerStepDTO>?, out List<ContainerStepDTO>?> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
        })

        val fluxId = FluxId<List<ContainerStepDTO>?>("ComputeTaskExecutionService::computeExecutionStepsChannel/${__service.nextId()}")
        val fluxChannel: ReceiveChannel<List<ContainerStepDTO>?> = channel(fluxId, __service, lifetime) { packet: Packet ->
            val context = CallContext(__service)
            ParseResult(packet.payload.parse_List_ContainerStepDTO(context), context)
        }
        // Here the first snapshot and the pushed packets have the same type and go through the same
        // list parser.
        return InitializedChannel(fluxChannel, __service.makeCallNotNull("flux/ComputeTaskExecutionService", "computeExecutionStepsChannel",
          _payload, false, PacketMeta(fluxId = fluxId.fluxId), JsonElement::parse_List_ContainerStepDTO))
    }

    /**
     * Same payload as computeExecutionServiceOverview, but the reply is parsed into the
     * ServiceExecutionOverviewDTOBase hierarchy.
     */
    override suspend fun executionServiceOverviewV2(computeTaskId: String, stepExecutionId: String, serviceExecutionId: String): ServiceExecutionOverviewDTOBase {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
            put("stepExecutionId", stepExecutionId)
            put("serviceExecutionId", serviceExecutionId)
        })
        return __service.makeCallNotNull("ComputeTaskExecutionService", "executionServiceOverviewV2", _payload, true) { json, context -> json.parse_ServiceExecutionOverviewDTOBase(context) }
    }

    /**
     * The initial overview may be null even though the call uses makeCallNotNull, because the
     * declared result type is nullable.
     */
    override suspend fun executionStepOverviewChannelV2(lifetime: LifetimeSource, computeTaskId: String, stepExecutionId: String): InitializedChannel<ExecutionStepFinishStateDTO, out StepExecutionOverviewDTOBase?> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
            put("stepExecutionId", stepExecutionId)
        })

        val fluxId = FluxId<ExecutionStepFinishStateDTO>("ComputeTaskExecutionService::executionStepOverviewChannelV2/${__service.nextId()}")
        // Pushed packets are parsed as ExecutionStepFinishStateDTO and are never null in the
        // channel type.
        val fluxChannel: ReceiveChannel<ExecutionStepFinishStateDTO> = channel(fluxId, __service, lifetime) { packet: Packet ->
            val context = CallContext(__service)
            ParseResult(packet.payload.parse_ExecutionStepFinishStateDTO(context), context)
        }
        return InitializedChannel(fluxChannel, __service.makeCallNotNull("flux/ComputeTaskExecutionService", "executionStepOverviewChannelV2",
          _payload, false, PacketMeta(fluxId = fluxId.fluxId), JsonElement::parse_StepExecutionOverviewDTOBase))
    }

    /**
     * Both the list and its Step elements are nullable, so consumers must handle null entries as
     * well as a null list.
     */
    override suspend fun executionStepsChannelV2(lifetime: LifetimeSource, computeTaskId: String): InitializedChannel<out List<ExecutionDTOBase.Step?>?, out List<ExecutionDTOBase.Step?>?> {
        val _payload = JsonObjectWrapper(jsonObjectNode {
            put("computeTaskId", computeTaskId)
        })

        val fluxId = FluxId<List<ExecutionDTOBase.Step?>?>("ComputeTaskExecutionService::executionStepsChannelV2/${__service.nextId()}")
        val fluxChannel: ReceiveChannel<List<ExecutionDTOBase.Step?>?> = channel(fluxId, __service, lifetime) { packet: Packet ->
            val context = CallContext(__service)
            // Shares parse_List_Step with the initial call, so snapshot and updates are decoded
            // the same way.
            ParseResult(packet.payload.parse_List_Step(context), context)
        }
        return InitializedChannel(fluxChannel, __service.makeCallNotNull("flux/ComputeTaskExecutionService", "executionStepsChannelV2",
          _payload, false, PacketMeta(fluxId = fluxId.fluxId), JsonElement::parse_List_Step))
    }
}

/**
 * Public entry point that creates a new proxy, and so a new version registration, for each call.
 */
fun computeTaskExecutionService(api: ApiService): ComputeTaskExecutionService = ComputeTaskExecutionServiceProxy(api)
