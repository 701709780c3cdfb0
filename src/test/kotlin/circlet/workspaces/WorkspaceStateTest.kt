/*
 * Checks that a WorkspaceState survives being written by workspaceStateToString and read back by
 * workspaceStateFromString. The first test fills every field and compares the whole state, but
 * menu items and typography settings are only checked by count and class. The second test clears
 * the optional fields and edits the JSON text directly, to see how absent values and a null
 * project id are read. It also checks that a document lacking required fields throws.
 */
package circlet.workspaces

import circlet.client.api.NavBarMenuItem
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.client.api.TypographySettings
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.oauth.TokenInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/**
 * The state a workspace keeps between runs, written to JSON and read back.
 */
class WorkspaceStateTest {
    /**
     * Its id "l1" is the one the profile's language Ref below points at.
     */
    private val english = TD_Language("l1", "en", "English", "English", "First name", "Last name", "Languages")
    private val state = WorkspaceState(
        profile = TD_MemberProfile(
            "p1", "alice", TD_ProfileName("Alice", "Smith"), true, null, null, "pic-1",
            listOf(TD_ProfileLanguage(null, Ref("l1", "Languages"), "en")), false, false, null, null, null, "People"
        ),
        token = TokenInfo("access", KDateTime("2030-01-01T00:00:00Z"), "refresh", "http://localhost/oauth/revoke"),
        preferredLanguage = "en",
        englishLanguage = english,
        navBarMenuItems = listOf(NavBarMenuItem()),
        navBarProjects = listOf("project-1", "project-2"),
        profilePic = "pic-1",
        typographySettings = TypographySettings(),
        firstDayOfWeek = 1,
        darkTheme = null,
        themeName = "light",
        todoFilters = true
    )

    @Test
    fun `the state is restored from the JSON it is saved to`() {
        val restored = workspaceStateFromString(workspaceStateToString(state))
        // Both fields are set to null on both copies, so this equality covers every other field;
        // those two are checked separately below.
        assertEquals(state.copy(navBarMenuItems = null, typographySettings = null),
                     restored.copy(navBarMenuItems = null, typographySettings = null))
        assertEquals(1, restored.navBarMenuItems?.size)
        // Only the runtime class of the restored settings is compared, and the !! fails the test
        // if they come back null.
        assertEquals(TypographySettings::class, restored.typographySettings!!::class)
    }

    @Test
    fun `absent settings come back as null or empty, a missing required field fails`() {
        // The token also loses its expiry and refresh token, so the round trip must carry a token
        // with those two fields null.
        val bare = state.copy(navBarMenuItems = null, typographySettings = null, themeName = null, todoFilters = null,
                              token = state.token.copy(expires = null, refreshToken = null))
        val restored = workspaceStateFromString(workspaceStateToString(bare))
        // An absent menu-item list is written as an empty array, so it comes back empty.
        assertEquals(emptyList<NavBarMenuItem>(), restored.navBarMenuItems)
        assertNull(restored.typographySettings)
        assertNull(restored.themeName)
        assertNull(restored.todoFilters)
        assertEquals(bare.token, restored.token)

        // A null project id is read as an empty one.
        val withNullProject = workspaceStateToString(bare).replace(""""project-1"""", "null")
        assertEquals(listOf("", "project-2"), workspaceStateFromString(withNullProject).navBarProjects)

        // This document holds only preferredLanguage, with no profile or token; any Exception
        // subclass thrown while reading it satisfies the test.
        assertThrows<Exception> { workspaceStateFromString("""{"preferredLanguage": "en"}""") }
    }
}
