package server.pipelines

import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationDTO
import circlet.pipelines.api.ContainerFinishDTO
import circlet.pipelines.api.ContainerStepDTO
import circlet.pipelines.api.DockerExtraHost
import circlet.pipelines.api.DslEvaluationConfig
import circlet.pipelines.api.DslRuntimeInfo
import circlet.pipelines.api.ExitCode
import circlet.pipelines.api.JobDTO
import circlet.pipelines.api.JobExecutionDTO
import circlet.pipelines.api.LogDTO
import circlet.pipelines.api.MavenCoordinates
import circlet.pipelines.api.ResourcesStatusDTO
import circlet.pipelines.api.WorkerTagDTO
import circlet.pipelines.api.WorkersConfigDTO
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.messages.TextMessageSeverity
import circlet.pipelines.messages.Timestamp
import circlet.pipelines.types.RepositoryInProject
import server.Store
import server.Table

/**
 * A job of a project's repository, as the stand-in keeps it.
 */
internal class JobRow(val projectId: String, val projectKey: String, val job: JobDTO)

internal val Store.jobs: Table<JobRow> get() = table("pipelines.jobs")

/**
 * The runs of the jobs, by execution id.
 */
internal val Store.executions: Table<JobExecutionDTO> get() = table("pipelines.executions")

/**
 * The log of each run, by execution id; lines are only ever appended.
 */
internal val Store.logs: Table<List<LogDTO>> get() = table("pipelines.logs")

/**
 * The steps of each compute task, by task id.
 */
internal val Store.computeTasks: Table<List<ContainerStepDTO>> get() = table("pipelines.computeTasks")

/**
 * The compute pools each project configured, by project id.
 */
internal val Store.poolConfigurations: Table<ComputePoolProjectConfigurationDTO> get() = table("pipelines.poolConfigurations")

internal val Store.workerTags: Table<WorkerTagDTO> get() = table("pipelines.workerTags")

internal val Store.workersConfig: Table<WorkersConfigDTO> get() = table("pipelines.workersConfig")

internal val Store.dslConfig: Table<DslEvaluationConfig> get() = table("pipelines.dslConfig")

/**
 * The latest automation script evaluation by "projectKey/repo/commit"; none has been made here.
 */
internal val Store.dslEvaluations: Table<AbstractDslEvaluationDTO> get() = table("pipelines.dslEvaluations")

/**
 * The resources status of the steps of each run, by execution id; none is reported here.
 */
internal val Store.stepResources: Table<List<ResourcesStatusDTO.StepExecution>> get() = table("pipelines.stepResources")

internal const val SINGLE = "single"

internal fun logLine(text: String, severity: TextMessageSeverity = TextMessageSeverity.INFO): LogDTO {
    val now = System.currentTimeMillis()
    return LogDTO(text, severity, Timestamp(now, 0))
}

internal fun Store.appendLog(executionId: String, vararg lines: LogDTO) {
    logs.put(executionId, (logs[executionId] ?: emptyList()) + lines)
}

/**
 * What the stand-in starts with: one project with a job that is running, a compute task, worker
 * tags and the configuration the automation clients read.
 */
internal fun Store.seedAutomation() {
    if (jobs[DEMO_JOB_ID] != null) return
    val now = System.currentTimeMillis()
    jobs.put(DEMO_JOB_ID, JobRow(DEMO_PROJECT_ID, DEMO_PROJECT_KEY, JobDTO(DEMO_JOB_ID, "Build and test", "main", RepositoryInProject("main", false), false)))
    executions.put(
        "exec-1",
        JobExecutionDTO("exec-1", 1, DEMO_JOB_ID, "Build and test", DEMO_PROJECT_ID, "main", ExecutionStatus.RUNNING,
            now - 60_000, now - 55_000, null, 1, null, emptyList())
    )
    appendLog("exec-1", logLine("Checking out main"), logLine("Running tests"))
    computeTasks.put(
        "task-1",
        listOf(
            ContainerStepDTO("step-1", "Compile", ExecutionStatus.RUNNING, "gradle:8-jdk17", null, now - 30_000, null, emptyList(),
                ContainerFinishDTO(ExitCode.NotAvailable("running"), null, null))
        )
    )
    workerTags.put("linux-x64", WorkerTagDTO("linux-x64", false))
    workerTags.put("linux-arm64", WorkerTagDTO("linux-arm64", false))
    workerTags.put("gpu", WorkerTagDTO("gpu", true))
    workersConfig.put(SINGLE, WorkersConfigDTO("worker:latest", listOf(DockerExtraHost("registry.local", "127.0.0.1"))))
    dslConfig.put(SINGLE, DslEvaluationConfig(emptyList(), DslRuntimeInfo("http://localhost/maven", MavenCoordinates("automation", "automation-dsl", "1.0"))))
}

internal const val DEMO_PROJECT_ID = "p-demo"
internal const val DEMO_PROJECT_KEY = "DEMO"
internal const val DEMO_JOB_ID = "job-build"
