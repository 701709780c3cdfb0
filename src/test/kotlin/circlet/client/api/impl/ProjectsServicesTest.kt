/*
 * Runs the project, repository, code view, parameter, secret, team, vault and star services end to
 * end, from each client proxy to an in-process server and back, reading the returned Refs from the
 * client's arena. The class keeps one instance for all its tests, so they share one server, one
 * lifetime and one signed-in client. Anything a test creates, such as the SANDBOX repository, the
 * WEB project or a branch in docs, stays visible to the tests that run after it. Each test body
 * runs through call, which blocks on a coroutine with a timeout, and record() reads a Ref from the
 * main client's arena without any network call.
 */
package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectIdentifier
import circlet.client.api.ProjectKey
import circlet.client.api.ProjectReposRecord
import circlet.client.pr
import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrFetch
import circlet.platform.client.toExtensionRef
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.batch.BatchInfo
import server.StandInServer

/**
 * The projects, repositories, code view, parameters, secrets, team, vault connections and stars
 * services through their proxies and the websocket transport, against the stand-in server, signed
 * in as alice (administrator of DEMO, BACKEND and SANDBOX).
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class ProjectsServicesTest {
    /**
     * Started once when the single test instance is built, and stopped in stop() after every test
     * has run.
     */
    private val server = StandInServer().start()
    /**
     * The main client and the second client in the private-projects test both live under this
     * lifetime, so terminating it ends them together.
     */
    private val lifetime = LifetimeSource()
    /**
     * Signs in with an access token that the server issues for "alice"; tokens() wraps that token
     * for the client.
     */
    private val client = KCircletClient.create(lifetime, server.url, tokens(server.signIn.issueToken("alice").accessToken))
    private val api = client.api
    /**
     * The DEMO project key, shared by the tests that work in that project.
     */
    private val demo = ProjectIdentifier.Key("DEMO")

    /**
     * The registry is global, so this parser stays registered for any later code in the same JVM;
     * resolveOrFetch of ProjectReposRecord in the paging test relies on it.
     */
    init {
        // The records the arenas hand out are read by class name (ApiClassesDeserializer's job).
        ExtendableSerializationRegistry.global.registerAll(listOf("ProjectReposRecord")) { json, _, ctx -> parse_ProjectReposRecord(json, ctx) }
    }

    @AfterAll
    fun stop() {
        // The lifetime is terminated before the server stops.
        lifetime.terminate()
        server.stop()
    }

    /**
     * Both methods give the same TokenInfo with a far-future expiry, so the client always sends
     * the one issued token.
     */
    private fun tokens(token: String) = object : TokenSource {
        override suspend fun token() = lastToken()
        override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
    }

    /**
     * A call that hangs fails its test with a timeout after 10,000 ms instead of blocking the
     * whole run.
     */
    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    /**
     * Resolves only against the main client's arena; Refs obtained through another client must use
     * that client's arena, as the private-projects test does.
     */
    private fun <T : ARecord> Ref<T>.record(): T = resolveWith(api.arena)

    /**
     * Any thrown exception satisfies the assertion, so this checks that a call is refused, not how
     * it is refused.
     */
    private suspend fun fails(block: suspend () -> Unit) = assertTrue(runCatching { block() }.isFailure)

    @Test
    fun `pages the projects and reads their repositories as the create-workspace form does`() = call {
        // Page size 2: the first call returns two projects and a cursor in next, which the second
        // call continues from.
        val first = client.pr.projectsBatch(BatchInfo(null, 2), null)
        val second = client.pr.projectsBatch(BatchInfo(first.next, 2), null)
        // take(3) keeps the check to the first three keys, so projects that other tests create do
        // not change the result.
        assertEquals(listOf("DEMO", "BACKEND", "SANDBOX"), (first.data + second.data).map { it.record().key.key }.take(3))
        // The second argument filters by text; "sand" leaves only SANDBOX.
        assertEquals(listOf("SANDBOX"), client.pr.projectsBatch(BatchInfo(null, 10), "sand").data.map { it.record().key.key })
        // The first project's Ref is turned into a Ref of its ProjectReposRecord extension and
        // resolved with resolveOrFetch rather than record().
        val repos = first.data.first().toExtensionRef(ProjectReposRecord::class).resolveOrFetch().repos
        assertEquals(listOf("main", "docs"), repos.map { it.name })
    }

    @Test
    fun `private projects are seen by their members only`() = call {
        val bob = KCircletClient.create(lifetime, server.url, tokens(server.signIn.issueToken("bob").accessToken))
        // Refs from this client are resolved in its own arena, not in api.arena.
        val keys = bob.pr.projectsBatch(BatchInfo(null, 10), null).data.map { it.resolveWith(bob.api.arena).key.key }
        assertTrue("DEMO" in keys && "BACKEND" !in keys)
        // A project the user cannot see makes getProject throw rather than return a value.
        fails { bob.pr.getProject(ProjectIdentifier.Key("BACKEND")) }
    }

    @Test
    fun `reads a repository's branches and default branch, and changes its branches`() = call {
        val code = codeViewService(api)
        // Lists heads under the "refs/heads/" prefix with empty search text and pairs each head
        // name with its commit id.
        val heads = code.getFilteredHeads(ProjectKey("DEMO"), "main", listOf("refs/heads/"), "", BatchInfo(null, 10))
        assertEquals(listOf("refs/heads/main" to "3f2a9c1", "refs/heads/feature/search" to "8b41d07"), heads.data.map { it.head to it.ref })
        assertEquals("refs/heads/main", code.getDefaultHead(ProjectKey("DEMO"), "main").head)
        // Creates branch "draft" in the docs repository at a commit that docs' main already
        // contains.
        code.createBranch(ProjectKey("DEMO"), "docs", "draft", "5d1e2b7")
        // getCommitBranches lists every branch that holds the commit, so both main and the new
        // draft branch appear.
        assertEquals(listOf("refs/heads/main", "refs/heads/draft"), code.getCommitBranches(ProjectKey("DEMO"), "docs", "5d1e2b7").map { it.head })
        // The default branch stays.
        fails { code.deleteBranch(ProjectKey("DEMO"), "docs", "main") }
    }

    @Test
    fun `a new repository joins the project's repositories`() = call {
        val created = repositoryService(api).createNewRepository(ProjectIdentifier.Key("SANDBOX"), "tools", "Build tools", "trunk", true, false)
        assertEquals("tools", created.name)
        // The default branch is the one named at creation ("trunk"), not a fixed name.
        assertEquals("trunk", repositoryService(api).getRepositoryDefaultBranch(ProjectKey("SANDBOX"), "tools"))
        // completeProject returns the project together with its repositories Ref and the caller's
        // rights in one response.
        val complete = projects(api).completeProject(ProjectIdentifier.Key("SANDBOX"))
        // SANDBOX's existing "scratch" repository comes before the new "tools" repository.
        assertEquals(listOf("scratch", "tools"), complete.repos.record().repos.map { it.name })
        assertTrue("Project.View" in complete.permissions.rights.map { it.code })
    }

    @Test
    fun `lists the members with rights, me first, with their part in the team`() = call {
        val batch = projects(api).participationMembersWithRights(BatchInfo(null, 10), demo, listOf("Project.CodeReview.View"), "", true, emptyList())
        // The signed-in user comes first, then the other members of DEMO.
        assertEquals(listOf("alice", "bob", "carol"), batch.data.map { it.profile.record().username })
        assertTrue(batch.data.all { it.participation != null })
        // BACKEND is private, so only its two members can view it.
        val viewers = projects(api).getMembersWhoCanViewProject(BatchInfo(null, 10), ProjectIdentifier.Key("BACKEND"), "", false)
        assertEquals(listOf("alice", "dave"), viewers.data.map { it.record().username })
    }

    @Test
    fun `creates and edits a project`() = call {
        // The last argument attaches the tag "site", which the search in the next line filters on.
        val created = projects(api).createProject(ProjectKey("WEB"), "Web", "The web site", false, listOf("site")).record()
        assertEquals(listOf("WEB"), projects(api).projectsBatch(BatchInfo(null, 10), null, "site").data.map { it.record().key.key })
        // Named arguments leave every other field as it is; KOption.value sets the icon
        // explicitly.
        val edited = projects(api).editProject(created.identifier(), name = "Web site", icon = KOption.value("globe")).record()
        assertEquals("Web site" to "globe", edited.name to edited.icon)
        // Leaving out icon keeps "globe", so an omitted KOption does not clear the field.
        assertEquals("globe", projects(api).editProject(created.identifier(), description = "Kept").record().icon)
        // A second project with an existing key is refused.
        fails { projects(api).createProject(ProjectKey("WEB"), "Again") }
    }

    /**
     * Addresses a project by its id instead of its key, matching what editProject receives after
     * createProject.
     */
    private fun PR_Project.identifier(): ProjectIdentifier = ProjectIdentifier.Id(id)

    @Test
    fun `parameters and secrets live in the project's default bundle`() = call {
        val parameters = projectParameters(api)
        val id = parameters.createInDefaultBundle(demo, "REGION", "eu-west", null)
        // DEMO's default bundle holds only the new parameter, so it started empty; this test
        // expects that.
        assertEquals(listOf(id), parameters.itemsInDefaultBundle(demo, BatchInfo(null, 10)).data.map { it.id })
        parameters.delete(id)
        // After deletion the bundle is empty again, leaving no parameter behind for other tests.
        assertEquals(0, parameters.itemsInDefaultBundle(demo, BatchInfo(null, 10)).data.size)

        val secrets = projectSecrets(api)
        // The secret value is passed base64-encoded.
        val secret = secrets.createInDefaultBundle(demo, "TOKEN", "c2VjcmV0", null, "Deploy token")
        // The deprecated listing takes the project id as a plain string ("p-demo") rather than a
        // ProjectIdentifier, and the test expects DEMO's new secret under it.
        assertEquals(listOf(secret), secrets.itemsInDefaultBundleDeprecated("p-demo", BatchInfo(null, 10)).data.map { it.id })
        // A value that is not valid base64 is refused.
        fails { secrets.createInDefaultBundle(demo, "OTHER", "not base64!", null, null) }
    }

    @Test
    fun `adds, finds and removes team members`() = call {
        val team = projectTeam(api)
        val added = team.addMember(ProjectIdentifier.Key("BACKEND"), ProfileIdentifier.Username("carol"), "Tester")
        // The fourth argument filters members by role text, so "Tester" finds only the new member.
        assertEquals(listOf(added.id), team.findMembers(ProjectIdentifier.Key("BACKEND"), BatchInfo(null, 10), null, "Tester", null).data.map { it.id })
        team.updateMember(ProjectIdentifier.Key("BACKEND"), added.id, KOption.value("Lead"))
        // After the role change, the text "car" together with role "Lead" still finds exactly one
        // member.
        assertEquals(1, team.findMembers(ProjectIdentifier.Key("BACKEND"), BatchInfo(null, 10), "car", "Lead", null).data.size)
        // Members are removed by username string, not by the member id that addMember returned.
        team.removeMember(ProjectIdentifier.Key("BACKEND"), "carol")
        // Removing the member returns BACKEND to its first two members, as the viewer test
        // expects.
        assertEquals(listOf("alice", "dave"), projects(api).getProjectMembers(ProjectIdentifier.Key("BACKEND"), BatchInfo(null, 10), "", true).data.map { it.record().username })
    }

    @Test
    fun `keeps vault connections and checks their settings`() = call {
        val vault = vaultConnections(api)
        // Creates a connection with approle auth, role "role-1" and a base64-encoded secret, and
        // returns the new connection's id.
        val id = vault.create(demo, "https://vault.example.com", "Main vault", null, null, "approle", "role-1", "c2VjcmV0")
        assertEquals(listOf(id), vault.connections(demo).map { it.id })
        // testConnection checks settings without storing them and returns a non-null result for an
        // https address.
        assertNotNull(vault.testConnection("https://vault.example.com", null, "approle", "role-1", "c2VjcmV0"))
        // An address with a non-https scheme is refused.
        fails { vault.testConnection("ftp://vault", null, "approle", "role-1", "c2VjcmV0") }
        vault.delete(id)
        // Deleting the only connection leaves DEMO with none.
        assertEquals(0, vault.connections(demo).size)
    }

    @Test
    fun `reads the starred projects`() = call {
        assertEquals(listOf("DEMO"), star(api).starredProjects().map { it.record().key.key })
        // With starred = true the project list is limited to starred projects.
        assertEquals(listOf("DEMO"), client.pr.projectsBatch(BatchInfo(null, 10), null, starred = true).data.map { it.record().key.key })
        // With starred = false DEMO is left out, so the flag filters both ways and does not merely
        // drop a filter.
        assertNull(client.pr.projectsBatch(BatchInfo(null, 10), null, starred = false).data.firstOrNull { it.record().key.key == "DEMO" })
    }
}
