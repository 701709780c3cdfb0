package circlet.permissions

import circlet.client.api.impl.applications
import circlet.client.api.impl.teamDirectory
import circlet.client.api.impl.teams
import circlet.common.permissions.AddNewTeam
import circlet.common.permissions.CreateProjects
import circlet.common.permissions.EditApplications
import circlet.common.permissions.EditTeam
import circlet.common.permissions.ViewDirectMessages
import circlet.common.permissions.ViewProfile
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.Ui
import runtime.batch.BatchInfo
import runtime.reactive.XTrackable
import runtime.reactive.derived
import server.StandInServer
import server.permissions.profileRights

/**
 * The rights of the signed-in member (alice) as the stand-in server reports them, checked through
 * the permissions view model.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class PermissionsVmTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    /**
     * One server and one client signed in as alice serve every test in the class.
     */
    private val client = run {
        val token = server.signIn.issueToken("alice").accessToken
        // The source always returns the same token with an expiry far ahead, so the client never
        // has to fetch another.
        KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
    }

    @AfterAll
    fun stop() {
        // The client's lifetime ends before the server stops, so the client is shut down before
        // its server goes away.
        lifetime.terminate()
        server.stop()
    }

    /**
     * Every test is capped at 15 seconds, so a hung wait fails instead of blocking the run.
     */
    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(15_000) { block() } }

    /**
     * Each check builds a new derived value on the Ui dispatcher, reads it once and returns that
     * value. The value stays alive until the class lifetime ends.
     */
    private suspend fun check(f: XTrackable.() -> Boolean): Boolean =
        withContext(Ui) { object : Lifetimed { override val lifetime = this@PermissionsVmTest.lifetime }.derived { getLive(f) }.value }

    @Test
    fun `a right is granted globally, through a team, to an external user, to an app owner, and refused otherwise`() = call {
        val me = teamDirectory(client.api).me().resolve()
        val bob = teamDirectory(client.api).profileByUsername("bob")!!.resolve()
        val vm = withContext(Ui) { permissionsVm(lifetime, client, me.id) }
        // The checks below must see loaded rights, not the state before the first load.
        vm.awaitFirstLoad(lifetime)

        assertEquals(listOf(true, false), listOf(check(vm.hasPermissionGlobally(CreateProjects)), check(vm.hasPermissionGlobally(AddNewTeam))))

        // EditTeam is granted in Engineering, so it holds in Platform below it.
        val platform = teams(client.api).query(BatchInfo(null, 10), "Platform", false).data.single().resolve()
        // With a null target no team is named, so the EditTeam grant in Engineering does not
        // apply.
        assertEquals(listOf(true, false), listOf(check(vm.hasPermission(platform, EditTeam)), check(vm.hasPermission(null, EditTeam))))

        // Over bob alice may view the profile, but not once bob is external; a right meant for
        // external users counts for them as soon as the server grants it.
        val externalBob = bob.copy(external = true)
        assertEquals(listOf(true, false), listOf(check(vm.hasPermission(bob, ViewProfile)), check(vm.hasPermission(externalBob, ViewProfile))))
        assertEquals(false, check(vm.hasPermission(externalBob, ViewDirectMessages)))
        // Map plus pair gives a new map in which bob's entry replaces any earlier one. Writing it
        // back under alice is what the server then reports.
        server.run { profileRights.put("alice", profileRights["alice"]!! + (bob.id to listOf(ViewDirectMessages.code))) }
        // The change reaches the view model asynchronously, so this polls every 20 ms within the
        // call's timeout.
        while (!check(vm.hasPermission(externalBob, ViewDirectMessages))) delay(20)

        // alice holds no global EditApplications: only an app she owns is hers to edit.
        val app = client.applications.createApp("Reminder bot").resolve()
        // Only this local copy names alice as owner. The app on the server is unchanged.
        val owned = app.copy(owner = Ref(me.id, me.arenaId))
        assertEquals(listOf(true, false), listOf(check(vm.hasPermission(owned, EditApplications)), check(vm.hasPermission(app, EditApplications))))

        // Editing some team is enough here, but no membership's team is hers to edit.
        assertEquals(listOf(true, false), listOf(check(vm.hasPermissionAddNewTeamOrEditSomeTeam()), check(vm.hasPermissionEditTeamsForMemberships(emptyList()))))
    }
}
