/*
 * Calls each automation service once, through the function that builds its proxy from one admin
 * client, and checks the reply against the server's DEMO project. Several tests first start a
 * job-build run and then act on the execution id from the LaunchResult.Success cast. These runs
 * build up on the server the tests share. The call helper runs each test body in runBlocking under
 * a 10 second withTimeout, so a reply that never arrives fails the test instead of hanging it.
 */
package circlet.pipelines.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.pipelines.api.AbstractDslEvaluationDTO
import circlet.pipelines.api.ComputePoolProjectConfigurationItemDTO
import circlet.pipelines.common.api.ComputePoolKey
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.types.Branch
import circlet.pipelines.types.LaunchResult
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batch.BatchInfo
import server.StandInServer

/**
 * One call of each automation service, through its proxy and the websocket transport, against the
 * stand-in server: the server reads the request by the proxy's parameter names and the proxy parses
 * the server's reply.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PipelinesServicesTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    /**
     * The client signs in as admin. The log lines asserted below ("Scheduled by admin", "Stopped
     * by admin") name this user.
     */
    private val api = run {
        val token = server.signIn.issueToken("admin").accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        KCircletClient.create(lifetime, server.url, tokens).api
    }
    /**
     * DEMO identifies the project by key. The compute pools test writes by the id p-demo and reads
     * back by this key, so both must name the same project.
     */
    private val demo = ProjectIdentifier.Key("DEMO")

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun `job service starts a run of a job and refuses an unknown job`() = call {
        // The cast throws ClassCastException, failing the test, if the server answers with
        // anything other than Success.
        val started = jobService(api).start(demo, "job-build", Branch("feature"), null) as LaunchResult.Success
        val run = jobExecutionService(api).findExecution(started.executionId)
        // A new run is reported as SCHEDULED, on the branch it was started for.
        assertEquals(ExecutionStatus.SCHEDULED to "feature", run.status to run.branch)
        // An unknown job name gives an Error result and no thrown exception.
        assertTrue(jobService(api).start(demo, "no-such-job", Branch("main"), null) is LaunchResult.Error)
    }

    @Test
    fun `job execution service pages the runs of a job and stops one`() = call {
        val service = jobExecutionService(api)
        val id = (jobService(api).start(demo, "job-build", Branch("main"), null) as LaunchResult.Success).executionId
        // With a page size of 1 the page holds a single run, and it must be the one started just
        // above. Other tests also start job-build runs on main, so this relies on the most recent
        // run coming first.
        val page = service.executionsPaged(BatchInfo(null, 1), demo, "job-build", Branch("main"), null, null)
        assertEquals(listOf(id), page.data.map { it.executionId })
        service.stop(id)
        // After stop, the next lookup reports the run as TERMINATED.
        assertEquals(ExecutionStatus.TERMINATED, service.findExecution(id).status)
    }

    @Test
    fun `log service sends the tail of a run and then the lines appended to it`() = call {
        val id = (jobService(api).start(demo, "job-build", Branch("main"), null) as LaunchResult.Success).executionId
        // Asks for a tail of up to 10 lines. The initial part holds only the line written at
        // scheduling, and allLogsReported is false, so later lines arrive over the channel.
        val tail = logService(api).getJobTail(lifetime, id, 10)
        assertEquals(listOf("Scheduled by admin") to false, tail.initial.logs.map { it.text } to tail.initial.allLogsReported)
        jobExecutionService(api).stop(id)
        // Stopping the run appends a line, which arrives as the next channel message. receive
        // suspends until then, bounded by the test timeout.
        assertEquals(listOf("Stopped by admin"), tail.channel.receive().logMessages.map { it.text })
    }

    @Test
    fun `compute task service sends the steps of a task`() = call {
        // The !! asserts that the channel opens with an initial list of steps.
        val steps = computeTaskExecutionService(api).computeExecutionStepsChannel(lifetime, "task-1").initial!!
        assertEquals(listOf("Compile" to ExecutionStatus.RUNNING), steps.map { it.displayName to it.status })
    }

    @Test
    fun `compute pools service keeps the pools a project configured`() = call {
        val pools = listOf(ComputePoolProjectConfigurationItemDTO(ComputePoolKey("linux-pool"), true, 2))
        // The pools are written by project id and read back by project key, so the equality holds
        // only if both name DEMO.
        computePoolsService(api).updateProjectConfiguration(ProjectIdentifier.Id("p-demo"), pools)
        assertEquals(pools, computePoolsService(api).resolveProjectConfiguration(demo).pools)
    }

    @Test
    fun `worker service lists the tags that contain a term`() = call {
        // Both tags containing linux come back, in the order asserted.
        val tags = workerService(api).getUniqueTags(BatchInfo(null, 10), "linux", false)
        assertEquals(listOf("linux-arm64", "linux-x64"), tags.data)
        assertEquals("worker:latest", workerService(api).config().dockerImage)
    }

    @Test
    fun `dsl evaluation service sends its config and no evaluation for an unknown commit`() = call {
        assertEquals("automation-dsl", dslEvaluationService(api).config().runtimeInfo.mavenCoordinates.artifactId)
        // For a commit the server has no evaluation of, the initial value is the NoEvaluationDTO
        // object and not null.
        val latest = dslEvaluationService(api).latestStatusByCommit(lifetime, ProjectKey("DEMO"), "main", "abc")
        assertEquals(AbstractDslEvaluationDTO.NoEvaluationDTO, latest.initial)
    }

    @Test
    fun `resources status service sends the statuses of the steps of a run`() = call {
        val statuses = resourcesStatusService(api).stepExecutionsResourcesStatus(lifetime, "exec-1")
        // The server knows no statuses for exec-1, so the initial value is an empty list.
        assertEquals(emptyList<Any>(), statuses.initial)
    }

    @Test
    fun `scheduler stats list the runs not ended and terminating one removes it`() = call {
        val service = automationInternalSchedulerStatsService(api)
        val id = (jobService(api).start(demo, "job-build", Branch("main"), null) as LaunchResult.Success).executionId
        // A run that has just started shows in the scheduler stats under its own id and the DEMO
        // project key.
        assertTrue(service.graphExecutionStats().any { it.graphExecutionId == id && it.projectKey == "DEMO" })
        service.terminateGraphExecution(id)
        // After terminateGraphExecution the run is gone from the stats altogether.
        assertTrue(service.graphExecutionStats().none { it.graphExecutionId == id })
    }
}
