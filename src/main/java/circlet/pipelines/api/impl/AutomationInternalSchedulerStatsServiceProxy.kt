/*
 * Implements the scheduler statistics service interface on the client side. Each method packs its
 * arguments into a JSON object and sends it through the wrapped ApiService as a call named by the
 * service and the method. It then turns the JSON reply back into the declared return type.
 * Construction registers a version string for the service before any method can run, and the
 * top-level factory hands out the proxy under the interface type.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.AutomationInternalSchedulerStatsService
import circlet.pipelines.api.ExecutionOverallStatsDto
import circlet.pipelines.api.ExecutionProjectStatsDto
import circlet.pipelines.api.ExecutionRepoStatsDto
import circlet.pipelines.api.ExecutionState
import circlet.pipelines.api.GraphExecutionStatsDto
import circlet.pipelines.api.JobExecutionStatsDto
import circlet.pipelines.api.ScriptEvaluationStatsDto
import circlet.pipelines.api.SortFieldType
import circlet.pipelines.api.SortOrderType
import circlet.platform.client.ApiService

import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode

/**
 * Every call below passes the same service name string, so renaming it in one place and not the
 * others would route those calls elsewhere.
 */
internal class AutomationInternalSchedulerStatsServiceProxy(
    val __service: ApiService
) : AutomationInternalSchedulerStatsService {

    /**
     * Runs once per proxy instance. It ties the service name to a fixed version string held in the
     * ApiService.
     */
    init {
        __service.registerVersion("AutomationInternalSchedulerStatsService", "c077160d17631cb4312bc0ea66d8e921cef1e4c5")
    }

    override suspend fun graphExecutionStats(
    ): List<GraphExecutionStatsDto> {
        // No arguments, so an empty JSON object is sent as the payload.
        val _payload = jsonObjectNode {

        }
        // The reply must be present and is decoded by parse_List_GraphExecutionStatsDto with the
        // call context supplied by the service.
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "graphExecutionStats",
            _payload,
            true
        ) { _json, _context -> _json.parse_List_GraphExecutionStatsDto(_context) }
    }

    override suspend fun jobExecutionOverallStats(
    ): List<ExecutionOverallStatsDto> {
        val _payload = jsonObjectNode {

        }
        // The reply JSON and context go to the matching Closure2 function, which builds the list
        // of overall stats. Every other method here decodes its reply this way except
        // graphExecutionStats.
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "jobExecutionOverallStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyJobExecutionOverallStatsClosure2(_json, _context) }
    }

    override suspend fun jobExecutionProjectStats(
        batchInfo: BatchInfo,
        projectNameFilter: String,
        sortOrder: SortOrderType?,
        sortField: SortFieldType?
    ): Batch<ExecutionProjectStatsDto> {
        // batchInfo and projectNameFilter are always written, even when the filter is an empty
        // string. The two sort keys appear only when given, so a null means the key is absent, not
        // a JSON null.
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                // The BatchInfo is serialized into the nested value through its jsonify helper,
                // using the service registry.
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, __service.registry)
                    }
                }
            }
            put("projectNameFilter", projectNameFilter)
            // For example, sortOrder = null with a given sortField yields a payload holding
            // batchInfo, projectNameFilter and sortField only.
            if (sortOrder != null) {
                "sortOrder".putValue {
                    sortOrder.jsonify_SortOrderType(this, __service.registry)
                }
            }
            if (sortField != null) {
                "sortField".putValue {
                    sortField.jsonify_SortFieldType(this, __service.registry)
                }
            }

        }
        // The decoded result is a Batch of project rows, paged according to the batchInfo that was
        // sent.
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "jobExecutionProjectStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyJobExecutionProjectStatsClosure2(_json, _context) }
    }

    override suspend fun jobExecutionStats(
        batchInfo: BatchInfo,
        jobNameFilter: String,
        state: ExecutionState?,
        projectId: String?
    ): Batch<JobExecutionStatsDto> {
        // Same layout as the project stats payload, except the optional keys are state, serialized
        // with its jsonify helper, and projectId, written as a plain string.
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, __service.registry)
                    }
                }
            }
            put("jobNameFilter", jobNameFilter)
            if (state != null) {
                "state".putValue {
                    state.jsonify_ExecutionState(this, __service.registry)
                }
            }
            if (projectId != null) {
                put("projectId", projectId)
            }

        }
        // The reply is decoded into a Batch of job rows by its Closure2 function.
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "jobExecutionStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyJobExecutionStatsClosure2(_json, _context) }
    }

    override suspend fun scriptEvaluationOverallStats(
    ): List<ExecutionOverallStatsDto> {
        val _payload = jsonObjectNode {

        }
        // Mirrors jobExecutionOverallStats but names the script evaluation method and uses its own
        // decoder.
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "scriptEvaluationOverallStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyScriptEvaluationOverallStatsClosure2(_json, _context) }
    }

    override suspend fun scriptEvaluationRepoStats(
        batchInfo: BatchInfo,
        repoNameFilter: String,
        sortOrder: SortOrderType?,
        sortField: SortFieldType?
    ): Batch<ExecutionRepoStatsDto> {
        // Built the same way as the project stats payload, with repoNameFilter taking the place of
        // projectNameFilter.
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, __service.registry)
                    }
                }
            }
            put("repoNameFilter", repoNameFilter)
            if (sortOrder != null) {
                "sortOrder".putValue {
                    sortOrder.jsonify_SortOrderType(this, __service.registry)
                }
            }
            if (sortField != null) {
                "sortField".putValue {
                    sortField.jsonify_SortFieldType(this, __service.registry)
                }
            }

        }
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "scriptEvaluationRepoStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyScriptEvaluationRepoStatsClosure2(_json, _context) }
    }

    override suspend fun scriptEvaluationStats(
        batchInfo: BatchInfo,
        state: ExecutionState?,
        repositoryId: String?
    ): Batch<ScriptEvaluationStatsDto> {
        // No name filter is sent here. Only batchInfo is always present, and state and
        // repositoryId are added when non-null.
        val _payload = jsonObjectNode {
            "batchInfo".putValue {
                value {
                    if (batchInfo != null) {
                        batchInfo.jsonify_BatchInfo(this, __service.registry)
                    }
                }
            }
            if (state != null) {
                "state".putValue {
                    state.jsonify_ExecutionState(this, __service.registry)
                }
            }
            if (repositoryId != null) {
                put("repositoryId", repositoryId)
            }

        }
        return __service.makeCallNotNull(
            "AutomationInternalSchedulerStatsService",
            "scriptEvaluationStats",
            _payload,
            true
        ) { _json, _context -> AutomationInternalSchedulerStatsServiceProxyScriptEvaluationStatsClosure2(_json, _context) }
    }

    /**
     * The only method that sends a command rather than reading stats. Its payload is just the
     * execution id.
     */
    override suspend fun terminateGraphExecution(
        graphExecutionId: String
    ): Unit {
        val _payload = jsonObjectNode {
            put("graphExecutionId", graphExecutionId)

        }
        // Uses makeCall rather than makeCallNotNull. The reply JSON is received but ignored, and
        // Unit is returned once the call completes.
        __service.makeCall(
            "AutomationInternalSchedulerStatsService",
            "terminateGraphExecution",
            _payload,
            true
        ).let { _json ->
            return kotlin.Unit
        }
    }
}

/**
 * The proxy class is internal, so code outside this module obtains the service through this
 * function, typed as the interface.
 */
fun automationInternalSchedulerStatsService(api: ApiService): AutomationInternalSchedulerStatsService = AutomationInternalSchedulerStatsServiceProxy(api)
