/*
 * Sends ExternalChecksService requests through an ApiService by turning each method's arguments
 * into a JSON object and passing it to the service with the service name and method name. Every
 * method builds a root object node, nests the project identifier under "project", adds its other
 * fields, leaves out null optional ones, wraps the root and makes the call. The read methods
 * expect a JSON array in the reply and parse each element into an ExternalCheckDTO. The channel
 * method first opens a subscription under a fresh FluxId, then asks for the initial list tagged
 * with that id, and returns both together.
 */
package circlet.code.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.impl.jsonify_ProjectIdentifier
import circlet.code.api.ExecutionStatus
import circlet.code.api.ExternalCheckChangedEvent
import circlet.code.api.ExternalCheckDTO
import circlet.code.api.ExternalChecksService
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
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.getArray
import runtime.json.jackson

/**
 * Implements ExternalChecksService by marshalling arguments into JSON and back. It holds no state
 * beyond the ApiService, whose registry is passed to the project and status serializers.
 */
internal class ExternalChecksServiceProxy(val __service: ApiService) : ExternalChecksService {
    init {
        // Runs once per instance at construction, so the version string is registered with the
        // service before any method on this proxy can make a call.
        __service.registerVersion("ExternalChecksService", "fca642c3b39f4b330cfb16c139a74cd5f8b767cd")
    }

    /**
     * Sends the check and returns Unit once the call completes, without parsing the reply. For
     * example, branch = null with changes = emptyList() yields a payload with "changes": [] and no
     * "branch" key at all.
     */
    override suspend fun addExternalCheck(project: ProjectIdentifier, repository: String, branch: String?, revision: String, changes: List<String>?, executionStatus: ExecutionStatus, url: String, externalServiceName: String, taskName: String, taskId: String, timestamp: Long?, description: String?) {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            // The project is built in its own object node, filled by jsonify_ProjectIdentifier,
            // and only then attached through nodeSetter, so "project" gets its value once the
            // nested object is complete.
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        _ctx.put("repository", repository)
        // Null optional arguments are left out of the payload rather than written as JSON null.
        // The same applies to changes, timestamp and description.
        if (branch != null) {
            _ctx.put("branch", branch)
        }
        _ctx.put("revision", revision)
        if (changes != null) {
            // The array node is attached under "changes" before the items are pushed. Because
            // Jackson stores the node by reference, the later pushes still show up in the payload,
            // and an empty list produces an empty array.
            val __ctxchangesNode = _ctx.__factory.arrayNode()
            _ctx.__node.set<JsonNode>("changes", __ctxchangesNode)
            val __array = JsonArrayBuilderContext(__ctxchangesNode, _ctx.__factory, _ctx.__mapper)
            changes.forEach { __item ->
                __array.push(__item)
            }
        }
        run {
            // Unlike the project, the status serializer writes straight into the context returned
            // by putContext, with no separate node being built first.
            val __ctxExecutionStatus = _ctx.putContext("executionStatus")
            jsonify_ExecutionStatus(executionStatus, __ctxExecutionStatus, __service.registry)
        }
        _ctx.put("url", url)
        _ctx.put("externalServiceName", externalServiceName)
        _ctx.put("taskName", taskName)
        _ctx.put("taskId", taskId)
        // The timestamp, when present, is written as a JSON number taken from the Long.
        if (timestamp != null) {
            _ctx.put("timestamp", timestamp)
        }
        if (description != null) {
            _ctx.put("description", description)
        }
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        val __result = __service.makeCall("ExternalChecksService", "addExternalCheck", __payload, true,)
        return
    }

    /**
     * Builds exactly the same payload as addExternalCheck and differs only in the method name
     * sent, so a change to one field list should be mirrored in the other.
     */
    override suspend fun addStatus(project: ProjectIdentifier, repository: String, branch: String?, revision: String, changes: List<String>?, executionStatus: ExecutionStatus, url: String, externalServiceName: String, taskName: String, taskId: String, timestamp: Long?, description: String?) {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        _ctx.put("repository", repository)
        if (branch != null) {
            _ctx.put("branch", branch)
        }
        _ctx.put("revision", revision)
        if (changes != null) {
            val __ctxchangesNode = _ctx.__factory.arrayNode()
            _ctx.__node.set<JsonNode>("changes", __ctxchangesNode)
            val __array = JsonArrayBuilderContext(__ctxchangesNode, _ctx.__factory, _ctx.__mapper)
            changes.forEach { __item ->
                __array.push(__item)
            }
        }
        run {
            val __ctxExecutionStatus = _ctx.putContext("executionStatus")
            jsonify_ExecutionStatus(executionStatus, __ctxExecutionStatus, __service.registry)
        }
        _ctx.put("url", url)
        _ctx.put("externalServiceName", externalServiceName)
        _ctx.put("taskName", taskName)
        _ctx.put("taskId", taskId)
        if (timestamp != null) {
            _ctx.put("timestamp", timestamp)
        }
        if (description != null) {
            _ctx.put("description", description)
        }
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        val __result = __service.makeCall("ExternalChecksService", "addStatus", __payload, true,)
        return
    }

    /**
     * Sends only the project under "project" and ignores the reply.
     */
    override suspend fun checkService(project: ProjectIdentifier) {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        val __result = __service.makeCall("ExternalChecksService", "checkService", __payload, true,)
        return
    }

    /**
     * Same payload as checkService, sent under a different method name.
     */
    override suspend fun checkServiceOld(project: ProjectIdentifier) {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        val __result = __service.makeCall("ExternalChecksService", "checkServiceOld", __payload, true,)
        return
    }

    /**
     * The reply must be a JSON array. Each element is parsed with the call context that
     * makeCallNotNull supplies, so an empty array gives an empty list.
     */
    override suspend fun getCommitStatusesForCommit(project: ProjectIdentifier, repository: String, revision: String): List<ExternalCheckDTO> {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        _ctx.put("repository", repository)
        _ctx.put("revision", revision)
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        return __service.makeCallNotNull("ExternalChecksService", "getCommitStatusesForCommit", __payload, true) { __json, __callContext ->
            __json.getArray().map { parse_ExternalCheckDTO(it, __callContext) }
        }
    }

    /**
     * Same request fields and reply parsing as getCommitStatusesForCommit, sent under a different
     * method name.
     */
    override suspend fun getExternalChecksForCommit(project: ProjectIdentifier, repository: String, revision: String): List<ExternalCheckDTO> {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        _ctx.put("repository", repository)
        _ctx.put("revision", revision)
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        return __service.makeCallNotNull("ExternalChecksService", "getExternalChecksForCommit", __payload, true) { __json, __callContext ->
            __json.getArray().map { parse_ExternalCheckDTO(it, __callContext) }
        }
    }

    /**
     * Returns live updates plus a starting snapshot. The channel is tied to the given lifetime,
     * and the snapshot comes from a separate call made after the channel is set up.
     */
    override suspend fun getExternalChecksForCommitChannel(lifetime: LifetimeSource, project: ProjectIdentifier, repository: String, revision: String): InitializedChannel<ExternalCheckChangedEvent, List<ExternalCheckDTO>> {
        val factory = JsonNodeFactory(false)
        val __payloadNodeRoot = factory.objectNode()
        val _ctx = JsonBuilderContext(__payloadNodeRoot, factory, jackson)
        run {
            val __ctxProject = _ctx.putContext("project")
            val __ctxProjectNode = __ctxProject.factory.objectNode()
            val __ctxProjectContext = JsonBuilderContext(__ctxProjectNode, __ctxProject.factory, __ctxProject.mapper)
            jsonify_ProjectIdentifier(project, __ctxProjectContext, __service.registry)
            __ctxProject.nodeSetter(__ctxProjectNode)
        }
        _ctx.put("repository", repository)
        _ctx.put("revision", revision)
        val __payload = JsonObjectWrapper(__payloadNodeRoot)
        // Each call gets its own id by appending __service.nextId() to the service and method
        // path. For example, if nextId returns 7, the id ends in "/7", which keeps concurrent
        // subscriptions apart.
        val fid = FluxId<ExternalCheckChangedEvent>("ExternalChecksService::getExternalChecksForCommitChannel/${__service.nextId()}")
        // Each incoming packet's payload is parsed as an ExternalCheckChangedEvent with a new
        // CallContext for that packet. ParseResult pairs the parsed event with that context.
        val __ch = channel<ExternalCheckChangedEvent>(fid,__service,lifetime,{
            val ctx = CallContext(__service)
            ParseResult(parse_ExternalCheckChangedEvent(it.payload, ctx), ctx)
        })
        // Carries the same flux id as the channel, so the initial-state request is tied to the
        // subscription created just above.
        val __meta = PacketMeta(fluxId = fid.fluxId)
        // Goes to the "flux/"-prefixed service name with the packet meta attached. The reply is
        // parsed the same way as in getExternalChecksForCommit, as an array of ExternalCheckDTO.
        val __initialState = __service.makeCallNotNull("flux/ExternalChecksService", "getExternalChecksForCommitChannel", __payload, false, __meta) { __json, __callContext ->
            __json.getArray().map { parse_ExternalCheckDTO(it, __callContext) }
        }
        // Bundles the open channel with the initial list, so callers receive the snapshot and
        // later change events from one call.
        return InitializedChannel(__ch,__initialState)
    }

}

/**
 * The proxy class is internal, so code outside this module obtains an ExternalChecksService only
 * through this public factory function.
 */
fun externalChecksService(api: ApiService): ExternalChecksService = ExternalChecksServiceProxy(api)
