/*
 * Client-side WorkerService that turns each method call into a JSON object payload and sends it
 * through an ApiService by service and method name. Each method builds a fresh Jackson ObjectNode,
 * fills it through a JsonBuilderContext, wraps it as a JsonObject, and passes it to makeCall or
 * makeCallNotNull, in most cases together with a per-method closure object for the result.
 * Optional arguments are left out of the payload when null instead of being sent as JSON null.
 * workerEvents differs: it first opens a channel tied to a new flux id and a lifetime, then sends
 * the call, and each incoming packet is parsed into a WorkerChangedEvent. The file's one public
 * declaration is workerService, which wraps a given ApiService in this proxy.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ComputePoolIdentifier
import circlet.pipelines.api.VersionStatus
import circlet.pipelines.api.WorkerChangedEvent
import circlet.pipelines.api.WorkerDTO
import circlet.pipelines.api.WorkerScopeFilter
import circlet.pipelines.api.WorkerService
import circlet.pipelines.api.WorkerSortOrder
import circlet.pipelines.api.WorkerStatus
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkersConfigDTO
import circlet.pipelines.common.api.WorkerOSType
import circlet.pipelines.common.api.WorkerScope
import circlet.platform.api.FluxId
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jackson

import kotlinx.coroutines.channels.ReceiveChannel

import libraries.coroutines.extra.LifetimeSource

/**
 * The suppression keeps the backtick-quoted names such as `__service` from being flagged, since
 * the backticks are not needed for them to compile.
 */
@Suppress("RemoveRedundantBackticks")
private class WorkerServiceProxy(val `__service`: ApiService) : WorkerService {
    /**
     * Runs once per proxy instance, so the string is registered under "WorkerService" before any
     * method on this instance can send a call.
     */
    init {
        `__service`.registerVersion("WorkerService", "2e5d68b14cdaa9efda0b423a501158e893d7c28a")
    }

    /**
     * Takes no arguments, so the payload is an empty JSON object; the result comes back non-null
     * as a WorkersConfigDTO.
     */
    override suspend fun config(): WorkersConfigDTO {
        // In Jackson, passing false means exact BigDecimal scale is not preserved in created
        // numeric nodes.
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        JsonBuilderContext(`__node`, `__factory`, jackson)
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "config", `__payload`, true, null, WorkerServiceProxyConfigClosure2)
    }

    /**
     * name, scope, projects and tags are always written, while computePoolIdentifier is written
     * only when non-null; an empty list still becomes an empty array, so projects = emptyList()
     * gives "projects": [].
     */
    override suspend fun create(
        name: String,
        scope: WorkerScope,
        projects: List<ProjectIdentifier>,
        tags: List<WorkerTagDTO>,
        computePoolIdentifier: ComputePoolIdentifier?
    ): String {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("name", name)
            "scope".putValue {
                if (scope != null) {
                    scope.jsonify_WorkerScope(this, `__service`.registry)
                }
            }
            "projects".putArray {
                // Each ProjectIdentifier becomes one array element, in the same order as the list.
                projects.forEach {
                    pushValue {
                        value {
                            it.jsonify_ProjectIdentifier(this, `__service`.registry)
                        }
                    }
                }
            }
            "tags".putArray {
                tags.forEach {
                    pushValue {
                        value {
                            it.jsonify_WorkerTagDTO(this, `__service`.registry)
                        }
                    }
                }
            }
            // A null pool omits the key entirely rather than sending a null value.
            if (computePoolIdentifier != null) {
                "computePoolIdentifier".putValue {
                    value {
                        computePoolIdentifier.jsonify_ComputePoolIdentifier(this, `__service`.registry)
                    }
                }
            }
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "create", `__payload`, true, null, WorkerServiceProxyCreateClosure2)
    }

    /**
     * Uses makeCall without a result closure, so any reply content is ignored and the function
     * returns Unit.
     */
    override suspend fun delete(id: String) {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("id", id)
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        `__service`.makeCall("WorkerService", "delete", `__payload`, true)
    }

    /**
     * Uses makeCall instead of makeCallNotNull, matching the nullable WorkerDTO return type.
     */
    override suspend fun find(id: String): WorkerDTO? {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("id", id)
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCall("WorkerService", "find", `__payload`, true, null, WorkerServiceProxyFindClosure2)
    }

    /**
     * batchInfo is always sent, and every filter is added only when non-null, so searchText =
     * "gpu" with all other filters null yields an object with just the keys "batchInfo" and
     * "searchText".
     */
    override suspend fun findAll(
        batchInfo: BatchInfo,
        searchText: String?,
        status: WorkerStatus?,
        tags: List<String>?,
        osTypes: List<WorkerOSType>?,
        versionStatus: VersionStatus?,
        scopeFilters: List<WorkerScopeFilter>?,
        order: WorkerSortOrder?
    ): Batch<WorkerDTO> {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, `__service`.registry)
                    }
                }
            }
            if (searchText != null) {
                put("searchText", searchText)
            }
            if (status != null) {
                "status".putValue {
                    status.jsonify_WorkerStatus(this, `__service`.registry)
                }
            }
            // A non-null but empty tags list is still sent as [], which is a different payload
            // from omitting the key.
            if (tags != null) {
                "tags".putArray {
                    tags.forEach {
                        // Tags here are plain strings pushed directly, unlike the WorkerTagDTO
                        // objects that create and update serialize through jsonify_WorkerTagDTO.
                        push(it)
                    }
                }
            }
            if (osTypes != null) {
                "osTypes".putArray {
                    osTypes.forEach {
                        pushValue {
                            it.jsonify_WorkerOSType(this, `__service`.registry)
                        }
                    }
                }
            }
            if (versionStatus != null) {
                "versionStatus".putValue {
                    versionStatus.jsonify_VersionStatus(this, `__service`.registry)
                }
            }
            if (scopeFilters != null) {
                "scopeFilters".putArray {
                    scopeFilters.forEach {
                        pushValue {
                            value {
                                it.jsonify_WorkerScopeFilter(this, `__service`.registry)
                            }
                        }
                    }
                }
            }
            if (order != null) {
                "order".putValue {
                    value {
                        order.jsonify_WorkerSortOrder(this, `__service`.registry)
                    }
                }
            }
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "findAll", `__payload`, true, null, WorkerServiceProxyFindAllClosure2)
    }

    /**
     * term and exclusive are skipped only when null, so exclusive = false is still sent as a false
     * value.
     */
    override suspend fun getUniqueTags(
        batchInfo: BatchInfo,
        term: String?,
        exclusive: Boolean?
    ): Batch<String> {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, `__service`.registry)
                    }
                }
            }
            if (term != null) {
                put("term", term)
            }
            if (exclusive != null) {
                put("exclusive", exclusive)
            }
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "getUniqueTags", `__payload`, true, null, WorkerServiceProxyGetUniqueTagsClosure2)
    }

    /**
     * Sends only the worker id and returns the new token string, which makeCallNotNull guarantees
     * is non-null.
     */
    override suspend fun regeneratePermanentToken(id: String): String {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("id", id)
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "regeneratePermanentToken", `__payload`, true, null, WorkerServiceProxyRegeneratePermanentTokenClosure2)
    }

    /**
     * id is always sent, and each other field only when non-null; an empty tags or projects list
     * is sent as [], so callers must pass null, not an empty list, to leave a field out of the
     * request.
     */
    override suspend fun update(
        id: String,
        newName: String?,
        suspend: Boolean?,
        tags: List<WorkerTagDTO>?,
        scope: WorkerScope?,
        projects: List<ProjectIdentifier>?
    ): WorkerDTO {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("id", id)
            // newName is written as a plain string, and suspend below as a boolean, both only when
            // non-null.
            if (newName != null) {
                put("newName", newName)
            }
            if (suspend != null) {
                put("suspend", suspend)
            }
            if (tags != null) {
                "tags".putArray {
                    tags.forEach {
                        pushValue {
                            value {
                                it.jsonify_WorkerTagDTO(this, `__service`.registry)
                            }
                        }
                    }
                }
            }
            if (scope != null) {
                "scope".putValue {
                    scope.jsonify_WorkerScope(this, `__service`.registry)
                }
            }
            if (projects != null) {
                "projects".putArray {
                    projects.forEach {
                        pushValue {
                            value {
                                it.jsonify_ProjectIdentifier(this, `__service`.registry)
                            }
                        }
                    }
                }
            }
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        return `__service`.makeCallNotNull("WorkerService", "update", `__payload`, true, null, WorkerServiceProxyUpdateClosure2)
    }

    /**
     * The returned channel is created before the call is sent, so it already exists under its flux
     * id when the subscription request goes out; its lifetime comes from the caller.
     */
    override suspend fun workerEvents(`lifetime`: LifetimeSource, id: String): ReceiveChannel<WorkerChangedEvent> {
        val `__factory` = JsonNodeFactory(false)
        val `__node`: ObjectNode = `__factory`.objectNode()
        val `__builder` = JsonBuilderContext(`__node`, `__factory`, jackson)
        `__builder`.apply {
            put("id", id)
        }
        val `__payload`: JsonObject = JsonObjectWrapper(`__node`)
        // The id joins a fixed prefix with __service.nextId(), so if nextId() returns 7 the id is
        // "WorkerService::workerEvents/7", and two subscriptions differ whenever nextId() returns
        // different values.
        val `__fluxId` = FluxId<WorkerChangedEvent>("WorkerService::workerEvents/${`__service`.nextId()}")
        // Each packet gets its own CallContext, and the parsed event is returned together with
        // that context as a ParseResult.
        val `__channel` = channel(`__fluxId`, `__service`, `lifetime`) { `pkt` ->
            val `__ctx` = CallContext(`__service`)
            val `__result` = `pkt`.payload.parse_WorkerChangedEvent(`__ctx`)
            ParseResult(`__result`, `__ctx`)
        }
        // Sent to "flux/WorkerService" rather than "WorkerService", with false as the fourth
        // argument, no result closure, and a PacketMeta carrying the same flux id string as the
        // channel.
        `__service`.makeCall("flux/WorkerService", "workerEvents", `__payload`, false, PacketMeta(fluxId = `__fluxId`.fluxId))
        return `__channel`
    }
}

/**
 * Returns the interface type, so callers never depend on the private proxy class itself.
 */
fun workerService(api: ApiService): WorkerService = WorkerServiceProxy(api)
