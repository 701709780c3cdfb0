package server.pipelines

import circlet.client.api.ProjectIdentifier
import circlet.pipelines.api.ExecutionStatusChangedEvent
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.canBeStopped
import circlet.pipelines.api.impl.jsonify_Batch_JobDTO
import circlet.pipelines.api.impl.jsonify_Batch_JobExecutionDTO
import circlet.pipelines.api.impl.jsonify_JobDTO
import circlet.pipelines.api.impl.jsonify_JobExecutionDTO
import circlet.pipelines.api.impl.jsonify_LaunchResult
import circlet.pipelines.api.impl.parse_BatchInfo
import circlet.pipelines.api.impl.parse_Branch
import circlet.pipelines.api.impl.parse_ProjectIdentifier
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer
import server.Store
import server.notFound

/**
 * JobService and JobExecutionService: the jobs of the demo project, starting, stopping and listing
 * their runs. A started run stays scheduled; only a stop ends it.
 */
internal fun StandInServer.jobHandlers() {
    rpc("JobService/findJobInProject") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        store.jobs[payload.string("jobId")]?.takeIf { project.matches(it) }?.let { row -> jsonObjectNode { row.job.jsonify_JobDTO(this, registry) } }
    }

    rpc("JobService/exists") { payload ->
        val jobId = payload.string("jobId")
        payload["branch"]!!.parse_Branch(context)
        jsonValue { value(store.jobs[jobId] != null) }
    }

    rpc("JobService/listJobs") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        val repoFilter = payload.string("repoFilter")
        val jobs = store.jobs.all().filter { project.matches(it) && it.job.repoName.contains(repoFilter) }.map { it.job }
        val batch = page(jobs, payload["batchInfo"]!!.parse_BatchInfo(context))
        jsonObjectNode { batch.jsonify_Batch_JobDTO(this, registry) }
    }

    rpc("JobService/start") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        val jobId = payload.string("jobId")
        val branch = payload["branch"]!!.parse_Branch(context)
        val row = store.jobs[jobId]?.takeIf { project.matches(it) }
        val result = if (row == null) LaunchResult.Error("Job $jobId is not found") else LaunchResult.Success(newRun(row, branch.branchName).executionId)
        jsonObjectNode { result.jsonify_LaunchResult(this, registry) }
    }

    rpc("JobExecutionService/findExecution") { payload ->
        val execution = store.executions[payload.string("id")] ?: throw notFound("Execution is not found")
        jsonObjectNode { execution.jsonify_JobExecutionDTO(this, registry) }
    }

    rpc("JobExecutionService/executionsPaged") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        val runs = runsOf(project, payload.string("jobId"), payload["branchFilter"]?.parse_Branch(context))
        val batch = page(runs, payload["batchInfo"]!!.parse_BatchInfo(context))
        jsonObjectNode { batch.jsonify_Batch_JobExecutionDTO(this, registry) }
    }

    rpc("JobExecutionService/rerun") { payload ->
        val execution = store.executions[payload.string("jobExecutionId")] ?: throw notFound("Execution is not found")
        val row = store.jobs[execution.jobId] ?: throw notFound("Job ${execution.jobId} is not found")
        val result = LaunchResult.Success(newRun(row, execution.branch).executionId)
        jsonObjectNode { result.jsonify_LaunchResult(this, registry) }
    }

    rpc("JobExecutionService/stop") { payload ->
        store.stop(payload.string("id"), session.subject)
        null
    }

    rpc("JobExecutionService/stopAll") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        runsOf(project, payload.string("jobId"), payload["branch"]?.parse_Branch(context))
            .filter { it.status.canBeStopped() }
            .forEach { store.stop(it.executionId, session.subject) }
        null
    }

    // The newest runs first, then every change of a run of the job.
    flux("JobExecutionService/executions") { payload ->
        val project = payload["project"]!!.parse_ProjectIdentifier(context)
        val jobId = payload.string("jobId")
        val branch = payload["branchFilter"]?.parse_Branch(context)
        onChange(store.executions) { change ->
            val run = change.new ?: return@onChange
            if (run in runsOf(project, jobId, branch)) push(ExecutionStatusChangedEvent(run).toJson(registry))
        }
        runsOf(project, jobId, branch).take(payload.int("limit")).toJson(registry)
    }
}

private fun ProjectIdentifier.matches(row: JobRow): Boolean = when (this) {
    is ProjectIdentifier.Id -> id == row.projectId
    is ProjectIdentifier.Key -> key == row.projectKey
}

/**
 * The runs of a job of the project, newest first, on [branch] when it is given.
 */
private fun CallBase.runsOf(project: ProjectIdentifier, jobId: String, branch: Branch?): List<JobExecutionDTO> {
    val row = store.jobs[jobId]?.takeIf { project.matches(it) } ?: return emptyList()
    return store.executions.all()
        .filter { it.jobId == row.job.id && (branch == null || it.branch == branch.branchName) }
        .sortedByDescending { it.executionNumber }
}

private fun CallBase.newRun(row: JobRow, branch: String): JobExecutionDTO {
    val number = (store.executions.all().filter { it.jobId == row.job.id }.maxOfOrNull { it.executionNumber } ?: 0) + 1
    val run = JobExecutionDTO("exec-${store.executions.all().size + 1}", number, row.job.id, row.job.name, row.projectId, branch,
        ExecutionStatus.SCHEDULED, System.currentTimeMillis(), null, null, 0, null, emptyList())
    store.executions.put(run.executionId, run)
    store.appendLog(run.executionId, logLine("Scheduled by ${session.subject}"))
    return run
}

/**
 * Ends a run that has not ended yet, and says so in its log.
 */
internal fun Store.stop(executionId: String, by: String) {
    val run = executions[executionId] ?: throw notFound("Execution is not found")
    if (!run.status.canBeStopped()) return
    executions.put(executionId, run.copy(status = ExecutionStatus.TERMINATED, finishedTime = System.currentTimeMillis()))
    appendLog(executionId, logLine("Stopped by $by"))
}

/**
 * One page of [items]: the offset is the index to start at, and next is where the page after it
 * starts.
 */
internal fun <T> page(items: List<T>, batchInfo: BatchInfo): Batch<T> {
    val from = batchInfo.offset?.toIntOrNull() ?: 0
    val data = items.drop(from).take(batchInfo.batchSize)
    return Batch((from + data.size).toString(), items.size, data)
}
