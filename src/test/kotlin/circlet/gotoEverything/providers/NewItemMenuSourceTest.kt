/*
 * Gives NewItemMenuSource a Workspace proxy that answers only four getters: the client, settings
 * holding one extension descriptor with six menu items, a feature flag set containing BOARDS, and
 * permissions granting only Project.Create. Any other workspace call throws with its method name.
 * The test loads the source with several texts and checks the item names, so the result depends on
 * the menu, the global rights and the flags together.
 */
package circlet.gotoEverything.providers

import circlet.client.api.AppSettings
import circlet.client.api.EmptyAppSettings
import circlet.common.extensions.ExtensionMenuItem
import circlet.common.extensions.FrontendExtensionDescriptor
import circlet.gotoEverything.GotoSourceContext
import circlet.permissions.FeatureFlagsVm
import circlet.permissions.PermissionsVm
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.workspaces.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.batchSource.BatchQuery
import runtime.matchers.ClientMatcher
import runtime.persistence.Persistence
import runtime.reactive.mutableProperty

class NewItemMenuSourceTest {
    /**
     * The link is /new/ followed by the lowercased name. featureFlag and noFeatureFlag name a flag
     * that must be on or off, and global lists the rights the user must hold; the test's
     * expectations below rely on these meanings.
     */
    private fun item(name: String, menu: String = "Global.Create", featureFlag: String? = null, noFeatureFlag: String? = null, global: List<String> = emptyList()) =
        ExtensionMenuItem(menu, name, "plus", "/new/${name.lowercase()}", null, featureFlag, noFeatureFlag, global, emptyList(), emptyList())

    /**
     * Every ready flag is already true and only user rights are set; team and profile rights are
     * empty maps.
     */
    private fun permissions(rights: Set<String>) = object : PermissionsVm {
        override val meId = "me"
        override val storage = Persistence.devnull
        override val userRightsReady = mutableProperty(true)
        override val teamRightsReady = mutableProperty(true)
        override val profileRightsReady = mutableProperty(true)
        override val state = mutableProperty(0)
        override val userRights = mutableProperty(rights)
        override val teamRights = mutableProperty(emptyMap<String, Set<String>>())
        override val profileRights = mutableProperty(emptyMap<String, Set<String>>())
    }

    @Test
    fun `the create menu items shown are those the rights and flags allow`() {
        val lifetime = LifetimeSource()
        // The proxy hands this client out for getClient; every expected name below comes from the
        // settings, flags and permissions alone.
        val client = KCircletClient.create(lifetime, "http://localhost:1", object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo("t", KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
        val items = arrayOf(
            item("Issue"), item("Project", global = listOf("Project.Create")), item("Team", global = listOf("Team.Create")),
            item("Board", featureFlag = "BOARDS"), item("Old board", noFeatureFlag = "BOARDS"), item("Reply", menu = "Chat.Message")
        )
        val workspace = Proxy.newProxyInstance(Workspace::class.java.classLoader, arrayOf(Workspace::class.java)) { _, method, _ ->
            when (method.name) {
                "getClient" -> client
                "getSettings" -> AppSettings("", null, EmptyAppSettings.routing, arrayOf(FrontendExtensionDescriptor(items)), null, null, null, null)
                "getFeatureFlags" -> FeatureFlagsVm(setOf("BOARDS"))
                "getPermissions" -> permissions(setOf("Project.Create"))
                else -> error("not used: ${method.name}")
            }
        } as Workspace
        val source = NewItemMenuSource(lifetime, GotoSourceContext(workspace))
        fun names(text: String) = runBlocking { source.load(lifetime, BatchQuery(ClientMatcher(text), null, 10)).items.map { it.name } }

        // "+" lists Board (BOARDS is on), Issue (no conditions) and Project (Project.Create is
        // held), in alphabetical order. Team lacks Team.Create, Old board is hidden because BOARDS
        // is on, and Reply belongs to Chat.Message, not Global.Create.
        assertEquals(listOf("Board", "Issue", "Project"), names("+"))
        // "new pro" matches only Project among the items that are allowed.
        assertEquals(listOf("Project"), names("new pro"))
        // An empty text returns no items, not the whole menu.
        assertEquals(emptyList<String>(), names(""))
        lifetime.terminate()
    }
}
