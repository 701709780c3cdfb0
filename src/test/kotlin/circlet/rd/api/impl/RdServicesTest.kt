/*
 * Calls the workspace and configuration services for DEMO against a server that has rdHandlers
 * installed before it starts. Workspaces come back as refs, and record() resolves them through the
 * client's arena. The channel test follows one created workspace through its states by reading
 * updates until one matches, so the order in which it awaits states matters. All tests share one
 * server, so workspaces created by one test can still be listed in another.
 */
package circlet.rd.api.impl

import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.rd.api.RdCreateWorkspaceRequest
import circlet.rd.api.RdWorkspaceSource
import circlet.rd.api.RdWorkspaceState
import circlet.rd.api.Rd_Workspace
import circlet.rd.api.WorkspaceInProjectUpdate
import circlet.rd.api.ide.versions.VerifiedPreferredIdeVersion
import kotlinx.coroutines.channels.ReceiveChannel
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
import server.rd.rdHandlers

/**
 * The workspace and configuration services through their proxies and the websocket transport,
 * against the stand-in server; its workspaces reach a new state 300 ms after the call.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RdServicesTest {
    /**
     * rdHandlers is applied inside apply, on the server before start is called.
     */
    private val server = StandInServer().apply { rdHandlers(transitionMillis = 300) }.start()
    private val lifetime = LifetimeSource()
    private val api = run {
        val token = server.signIn.issueToken("alice").accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        KCircletClient.create(lifetime, server.url, tokens).api
    }
    private val demo = ProjectIdentifier.Key("DEMO")

    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Reads the record behind a ref from the client's arena.
     */
    private fun Ref<Rd_Workspace>.record(): Rd_Workspace = resolveWith(api.arena)

    /**
     * Creates a workspace in DEMO from branch main at a fixed commit, under the given name. The
     * other request fields are fixed or null.
     */
    private suspend fun create(name: String): Ref<Rd_Workspace> = rdWorkspaceService(api).createWorkspace(
        ProjectKey("DEMO"),
        RdCreateWorkspaceRequest("jvm", null, name, RdWorkspaceSource.Branch("main", "main", "3f2a9c1"), "regular", null, null, null, null, null)
    )

    /**
     * Reads updates until one names the given workspace in the given state. Every other update is
     * consumed and lost, so states must be awaited in the order they happen.
     */
    private suspend fun ReceiveChannel<WorkspaceInProjectUpdate>.awaitState(id: String, state: RdWorkspaceState) {
        while (true) {
            val ref = receive().workspaceRef
            // The state comes from the resolved record, not from the update itself.
            if (ref.id == id && ref.record().state == state) return
        }
    }

    @Test
    fun `lists the workspaces of a project with their state`() = call {
        val batch = rdWorkspaceService(api).getWorkspacesInProject(demo, null, null, BatchInfo(null, 50), null)
        // Keying by name finds the seeded workspaces among any that other tests created.
        val workspaces = batch.data.map { it.record() }.associate { it.name to it.state }
        assertEquals(RdWorkspaceState.Active, workspaces["Main development"])
        assertEquals(RdWorkspaceState.Hibernated, workspaces["Search feature"])
        // The workspace's project ref also resolves through the arena.
        assertEquals("Demo", batch.data.first().record().project.resolveWith(api.arena).name)
    }

    @Test
    fun `a created workspace is listed`() = call {
        val created = create("Created in test").record()
        // The external id starts with the project key, up to its first dash.
        assertEquals("main" to "DEMO", created.vcsData!!.branchName to created.externalId.substringBefore('-'))
        val listed = rdWorkspaceService(api).getProjectWorkspaces(demo, null, "jvm", null, null).data.map { it.id }
        assertTrue(created.id in listed)
    }

    @Test
    fun `state changes reach the subscriber of the project's workspace channel`() = call {
        val service = rdWorkspaceService(api)
        // The channel is opened before the workspace is created, so the first transition is not
        // missed.
        val updates = service.getProjectWorkspacesChannel(lifetime, ProjectKey("DEMO"), null, null, null, null).channel
        val id = create("Moved through states").id
        updates.awaitState(id, RdWorkspaceState.Active)
        service.hibernateWorkspace(id)
        updates.awaitState(id, RdWorkspaceState.Hibernated)
        service.activateWorkspace(id)
        updates.awaitState(id, RdWorkspaceState.Active)
        // A restart passes through Restarting before returning to Active, and both states are
        // awaited in that order.
        service.restartWorkspace(id)
        updates.awaitState(id, RdWorkspaceState.Restarting)
        updates.awaitState(id, RdWorkspaceState.Active)
        service.deleteWorkspace(id)
        updates.awaitState(id, RdWorkspaceState.Deleted)
        // A deleted workspace no longer appears in the list, even with no batch given.
        assertTrue(service.getWorkspacesInProject(demo, null, null, null, null).data.none { it.id == id })
    }

    @Test
    fun `reads the IDE types, their versions and the instance types`() = call {
        val config = rdConfigService(api)
        assertEquals(listOf("jvm", "python", "go", "web"), config.getIdeTypes().map { it.id })
        // With these arguments two builds come back, in the order asserted, and totalCount is 2.
        val releases = config.getIdeVersions(BatchInfo(null, 10), "2024", "jvm", "Release", null, null)
        assertEquals(listOf("241.18034.62", "241.17011.79") to 2, releases.data.map { it.build } to releases.totalCount)
        // The cast asserts that the preferred version is Valid. It resolves to the first release
        // listed above.
        val preferred = config.getPreferredIdeVersion("jvm") as VerifiedPreferredIdeVersion.Valid
        assertEquals("241.18034.62", preferred.resolved.build)
        // xlarge is listed but disabled.
        assertEquals(listOf("regular" to true, "large" to true, "xlarge" to false), config.getInstanceTypes().map { it.id to it.enabled })
    }
}
