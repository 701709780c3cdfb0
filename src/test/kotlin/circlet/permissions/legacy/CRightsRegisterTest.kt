/*
 * Puts a rights catalog into the server's legacy rights table under ALL_RIGHTS, loads a
 * CRightsRegister through a client signed in as alice, and checks the order in which
 * rightsToUiGroups arranges a shuffled list of rights. The catalog has three right types, two
 * ranked groups and a two-step dependency chain. The catalog is put before CRightsRegister.load is
 * called, so the register that loads sees it. The server, lifetime and client live for the whole
 * class under the per-class lifecycle, and stop() ends them once after the tests.
 */
package circlet.permissions.legacy

import circlet.client.api.DTO_Right
import circlet.client.api.DTO_RightType
import circlet.client.api.DTO_Rights
import circlet.client.api.DTO_RightsDeps
import circlet.client.api.DTO_RightsGroup
import circlet.client.api.DTO_RightsWithHierarchy
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import server.StandInServer
import server.apps.ALL_RIGHTS
import server.apps.legacyRights

/**
 * The rights catalog of the legacy model as the stand-in server hands it out, grouped for display.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CRightsRegisterTest {
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    /**
     * token() just returns lastToken(), so every request carries the one token issued for alice
     * when the class is built.
     */
    private val client = run {
        val token = server.signIn.issueToken("alice").accessToken
        KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
    }

    @AfterAll
    fun stop() {
        // The lifetime the client was created on is ended before its server stops.
        lifetime.terminate()
        server.stop()
    }

    /**
     * Passes the code as both of the first two fields, so the assertions can go by code alone.
     */
    private fun right(code: String) = DTO_Right(code, code, "", null)

    @Test
    fun `groups come by priority, a right after those it depends on, rights of no group last by type`() = runBlocking {
        // Destructuring six values needs the component6 declared at the end of this file, because
        // List only provides component1 to component5.
        val (viewTeam, editTeam, addTeam, viewProject, admin, post) =
            listOf("Team.View", "Team.Edit", "Team.Create", "Project.View", "Superadmin", "Channel.Post").map(::right)
        server.run {
            // Teams has priority 2 and Projects has priority 1. Team.Create depends on Team.Edit,
            // which depends on Team.View. Superadmin and Channel.Post belong to no group.
            legacyRights.put(ALL_RIGHTS, DTO_RightsWithHierarchy(
                rights = listOf(
                    DTO_Rights(DTO_RightType("Project"), listOf(viewProject)),
                    DTO_Rights(DTO_RightType("Global"), listOf(addTeam, editTeam, viewTeam, admin)),
                    DTO_Rights(DTO_RightType("Channel"), listOf(post))
                ),
                rightsGroups = listOf(DTO_RightsGroup("Teams", 2, listOf(addTeam, editTeam, viewTeam)), DTO_RightsGroup("Projects", 1, listOf(viewProject))),
                deps = listOf(DTO_RightsDeps(addTeam.code, listOf(editTeam.code)), DTO_RightsDeps(editTeam.code, listOf(viewTeam.code)))
            ))
        }
        val register = withTimeout(15_000) { CRightsRegister.load(client) }
        // The input is shuffled and mapped through codeToRight, so the grouping works on the
        // register's own right objects and not on the local DTOs.
        val groups = register.rightsToUiGroups(listOf(addTeam, post, editTeam, admin, viewProject, viewTeam).map { register.codeToRight(it.code)!! })

        // Projects (priority 1) comes before Teams (priority 2), so the lower number sorts first.
        // The two rights with no group follow as groups without a name.
        assertEquals(listOf("Projects", "Teams", null, null), groups.map { it.name })
        // The input held Create, Edit and View in that order. The dependency chain reverses it, so
        // each right follows the ones it depends on.
        assertEquals(listOf("Team.View", "Team.Edit", "Team.Create"), groups[1].rights.map { it.code })
        // Each right with no group sits alone in its own group, ordered by type: Channel.Post
        // (type Channel) before Superadmin (type Global).
        assertEquals(listOf("Channel.Post", "Superadmin"), groups.drop(2).map { it.rights.single().code })
    }
}

/**
 * Private to this file. It gives List a sixth destructuring component that reads index 5.
 */
private operator fun <T> List<T>.component6() = this[5]
