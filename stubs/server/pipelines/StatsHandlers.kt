package server.pipelines

import circlet.pipelines.api.GraphExecutionStatsDto
import circlet.pipelines.common.api.isFinished
import circlet.pipelines.api.impl.jsonify_List_GraphExecutionStatsDto
import circlet.platform.api.KDateTime
import java.time.Instant
import server.StandInServer

/**
 * ResourcesStatusService and AutomationInternalSchedulerStatsService: what the scheduler has in
 * hand.
 */
internal fun StandInServer.statsHandlers() {
    flux("ResourcesStatusService/stepExecutionsResourcesStatus") { payload ->
        val executionId = payload.string("jobExecutionId")
        onChange(store.stepResources) { change ->
            if (change.id == executionId) change.new?.let { push(it.toJson()) }
        }
        (store.stepResources[executionId] ?: emptyList()).toJson()
    }

    // The runs that have not ended.
    rpc("AutomationInternalSchedulerStatsService/graphExecutionStats") {
        val stats = store.executions.all().filter { !it.status.isFinished() }.map { run ->
            val project = store.jobs[run.jobId]?.projectKey
            GraphExecutionStatsDto(run.executionId, run.status, KDateTime(Instant.ofEpochMilli(run.startedTime ?: run.triggeredTime).toString()),
                BACKEND, null, project, null)
        }
        jsonValue { stats.jsonify_List_GraphExecutionStatsDto(this, registry) }
    }

    rpc("AutomationInternalSchedulerStatsService/terminateGraphExecution") { payload ->
        store.stop(payload.string("graphExecutionId"), session.subject)
        null
    }
}

/**
 * Where the stand-in runs everything: on its own process.
 */
private const val BACKEND = "stand-in"
