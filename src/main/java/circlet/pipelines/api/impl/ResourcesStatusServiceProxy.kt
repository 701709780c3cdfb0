/*
 * Implements ResourcesStatusService on top of an ApiService by turning each method's arguments
 * into a Jackson JSON object and sending it to the "flux/ResourcesStatusService" endpoint. Before
 * the call, each method creates a channel keyed by a flux id made from the method name and
 * `__service.nextId()`. The same id goes into the call's PacketMeta, which ties the call to that
 * channel. The result is an InitializedChannel that holds the channel and the parsed reply from
 * the first call. The ApiService is the only state the proxy keeps, and the
 * `resourcesStatusService` factory at the end is how code outside this file gets one.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.pipelines.api.ResourcesStatusService
import circlet.pipelines.types.Branch
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonArrayBuilderContext
import runtime.json.JsonBuilderContext
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

//hash: 85cccf20064f78bde2cbb9161df64346fad61b2d
private class ResourcesStatusServiceProxy(
    val __service: ApiService
) : ResourcesStatusService {
    /**
     * Runs once per proxy instance, at construction; the hash string matches the one in the
     * comment above the class.
     */
    init {
        __service.registerVersion("ResourcesStatusService", "85cccf20064f78bde2cbb9161df64346fad61b2d")
    }

    override suspend fun jobExecutionsResourcesStatus(
        lifetime: LifetimeSource,
        jobExecutionIds: List<String>
    ): InitializedChannel<List<ResourcesStatusDTO.JobExecution>, List<ResourcesStatusDTO.JobExecution>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = jackson
        val __rootCtx = JsonBuilderContext(__node, __factory, __mapper)
        // The array node is attached to the root under "jobExecutionIds" before it is filled, so
        // ids pushed afterwards end up in the payload. An empty list sends an empty array.
        val __Next0 = __rootCtx.__factory.arrayNode()
        __rootCtx.__node.set<JsonNode>("jobExecutionIds", __Next0)
        val __NextNextCtx1 = JsonArrayBuilderContext(__Next0, __rootCtx.__factory, __rootCtx.__mapper)
        jobExecutionIds.forEach {
            __NextNextCtx1.push(it)
        }
        val __payload = JsonObjectWrapper(__node)
        // For example, if `nextId()` returns 7, the id string is
        // "ResourcesStatusService::jobExecutionsResourcesStatus/7".
        val __callFluxId = FluxId<List<ResourcesStatusDTO.JobExecution>>("ResourcesStatusService::jobExecutionsResourcesStatus/${__service.nextId()}")
        // The channel is built before `makeCallNotNull` runs. Its lambda creates a new CallContext
        // for each packet and parses that packet's payload as a job execution list.
        val __callFlux = channel<List<ResourcesStatusDTO.JobExecution>>(__callFluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_List_JobExecution(context), context)
        }
        // Only the flux id string is copied into the meta; that string is the link between this
        // call and `__callFlux`.
        val __meta = PacketMeta(fluxId = __callFluxId.fluxId)
        // The trailing lambda parses the first reply with the same list parser that the channel
        // uses.
        val __initial = __service.makeCallNotNull(
            "flux/ResourcesStatusService",
            "jobExecutionsResourcesStatus",
            __payload,
            false,
            __meta
        ) { json, it -> json.parse_List_JobExecution(it) }
        return InitializedChannel(__callFlux, __initial)
    }

    override suspend fun jobsResourcesStatus(
        lifetime: LifetimeSource,
        jobIds: List<String>,
        project: ProjectIdentifier,
        branch: Branch
    ): InitializedChannel<List<ResourcesStatusDTO.Job>, List<ResourcesStatusDTO.Job>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = jackson
        val __rootCtx = JsonBuilderContext(__node, __factory, __mapper)
        // Same array pattern as above, using the "jobIds" key.
        val __Next0 = __rootCtx.__factory.arrayNode()
        __rootCtx.__node.set<JsonNode>("jobIds", __Next0)
        val __NextNextCtx1 = JsonArrayBuilderContext(__Next0, __rootCtx.__factory, __rootCtx.__mapper)
        jobIds.forEach {
            __NextNextCtx1.push(it)
        }
        // The project is written into its own object node through a child context. `nodeSetter`
        // then stores that node under "project" in the root.
        val __ctx2 = __rootCtx.putContext("project")
        val __objNode3 = __ctx2.factory.objectNode()
        val __objCtx4 = JsonBuilderContext(__objNode3, __ctx2.factory, __ctx2.mapper)
        if (project != null) {
            project.jsonify_ProjectIdentifier(__objCtx4, __service.registry)
        }
        __ctx2.nodeSetter(__objNode3)
        // The branch is handled the same way and stored under "branch". The payload therefore has
        // three keys: "jobIds", "project" and "branch".
        val __ctx5 = __rootCtx.putContext("branch")
        val __objNode6 = __ctx5.factory.objectNode()
        val __objCtx7 = JsonBuilderContext(__objNode6, __ctx5.factory, __ctx5.mapper)
        if (branch != null) {
            branch.jsonify_Branch(__objCtx7, __service.registry)
        }
        __ctx5.nodeSetter(__objNode6)
        val __payload = JsonObjectWrapper(__node)
        val __callFluxId = FluxId<List<ResourcesStatusDTO.Job>>("ResourcesStatusService::jobsResourcesStatus/${__service.nextId()}")
        val __callFlux = channel<List<ResourcesStatusDTO.Job>>(__callFluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_List_Job(context), context)
        }
        val __meta = PacketMeta(fluxId = __callFluxId.fluxId)
        val __initial = __service.makeCallNotNull(
            "flux/ResourcesStatusService",
            "jobsResourcesStatus",
            __payload,
            false,
            __meta
        ) { json, it -> json.parse_List_Job(it) }
        return InitializedChannel(__callFlux, __initial)
    }

    override suspend fun stepExecutionsResourcesStatus(
        lifetime: LifetimeSource,
        jobExecutionId: String
    ): InitializedChannel<List<ResourcesStatusDTO.StepExecution>, List<ResourcesStatusDTO.StepExecution>> {
        val __factory = JsonNodeFactory(false)
        val __node = __factory.objectNode()
        val __mapper = jackson
        val __rootCtx = JsonBuilderContext(__node, __factory, __mapper)
        // Unlike the other two methods, this one takes a single id and sends it as a plain string
        // field, not an array.
        __rootCtx.put("jobExecutionId", jobExecutionId)
        val __payload = JsonObjectWrapper(__node)
        val __callFluxId = FluxId<List<ResourcesStatusDTO.StepExecution>>("ResourcesStatusService::stepExecutionsResourcesStatus/${__service.nextId()}")
        val __callFlux = channel<List<ResourcesStatusDTO.StepExecution>>(__callFluxId, __service, lifetime) {
            val context = CallContext(__service)
            ParseResult(it.payload.parse_List_StepExecution(context), context)
        }
        val __meta = PacketMeta(fluxId = __callFluxId.fluxId)
        // The first reply is parsed by a named closure object passed as the last argument, not by
        // a trailing lambda.
        val __initial = __service.makeCallNotNull(
            "flux/ResourcesStatusService",
            "stepExecutionsResourcesStatus",
            __payload,
            false,
            __meta,
            ResourcesStatusServiceProxyStepExecutionsResourcesStatusInitialClosure
        )
        return InitializedChannel(__callFlux, __initial)
    }
}

/**
 * Public entry point: wraps the given ApiService in the private proxy and exposes it only through
 * the ResourcesStatusService interface.
 */
fun resourcesStatusService(api: ApiService): ResourcesStatusService = ResourcesStatusServiceProxy(api)
