/*
 * Runs the menu items view model against a test server, with a client whose in-memory persistence
 * is seeded with one cached item of app "gone". The test polls the view model until it shows that
 * cache, then the server's items per app, then the items after one app's list is replaced on the
 * server; finally it runs a menu action and checks the server recorded it.
 */
package circlet.actions

import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.impl.jsonify_ApplicationMenuItem
import circlet.common.permissions.AppFeatureFlag
import circlet.permissions.FeatureFlagsVm
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.OpenSet
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.PersistenceConfiguration
import circlet.workspaces.Workspace
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.jsonArrayText
import runtime.json.jsonElement
import runtime.json.jsonObjectNode
import runtime.json.text
import runtime.persistence.Persistence
import server.StandInServer
import server.apps.MenuItemRow
import server.apps.apps
import server.apps.menuActionRuns
import server.apps.menuItems
import server.apps.newApp

class ApplicationsMenuItemsVmTest {
    // What a device keeps between sessions.
    private class MemoryPersistence : Persistence {
        /**
         * Backs every read and write with this map; nothing outlives the instance.
         */
        val values = HashMap<String, String>()
        override suspend fun put(key: String, value: String) { values[key] = value }
        override suspend fun putJson(key: String, value: JsonElement) { values[key] = value.text() }
        override suspend fun get(key: String): String? = values[key]
        override suspend fun getJson(key: String): JsonElement? = values[key]?.let { jsonElement(it) }
        override suspend fun delete(key: String) { values.remove(key) }
        override suspend fun clear() = values.clear()
        /**
         * Never calls back, so changes to a key are not reported to listeners.
         */
        override fun forEach(lifetime: Lifetime, key: String, callback: (String) -> Unit) = Unit
        override suspend fun getAllKeys(): List<String> = values.keys.toList()
    }

    /**
     * A Workspace proxy that answers only getFeatureFlags, with the given flags; any other method
     * throws an error naming it.
     */
    private fun workspaceWithFlags(vararg flags: String) = Proxy.newProxyInstance(Workspace::class.java.classLoader, arrayOf(Workspace::class.java)) { _, method, _ ->
        if (method.name == "getFeatureFlags") FeatureFlagsVm(flags.toSet()) else error("not used: ${method.name}")
    } as Workspace

    /**
     * Reduces each menu's items to sorted "appId:menuId" strings, so states compare by content
     * regardless of order.
     */
    private fun menus(items: Map<String, List<ApplicationMenuItem>>) = items.mapValues { (_, list) -> list.map { "${it.applicationId}:${it.menuId}" }.sorted() }

    @Test
    fun `cached menu items come first, then the server's, updated per app, and an action runs`() {
        val server = StandInServer().start()
        val lifetime = LifetimeSource()
        val token = server.signIn.issueToken("alice").accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            // An expiry far in the future keeps the token valid for the whole test.
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        val bot = server.store.apps.all().single()
        // A second app with one MESSAGE_MORE item whose code is "quote".
        val other = server.store.newApp("Other").also { server.store.menuItems.put(it.id, listOf(MenuItemRow(ApplicationMenuItem(it.id, "MESSAGE_MORE"), "quote"))) }
        val persistence = MemoryPersistence()
        try {
            runBlocking {
                val api = KCircletClient.create(lifetime, server.url, tokens, persistence).api
                val client = KCircletClient(lifetime, server.url, tokens, api, persistence, PersistenceConfiguration(setOf(AppMenuItemsVmPersistenceKey)), OpenSet.None, null)
                // Seeds the cache, before the view model exists, with one GLOBAL_ADD_MENU item of
                // app "gone"; the first expected state shows only it.
                persistence.put("ApplicationsMenuItemsVm.appMenuItems.v2", jsonArrayText {
                    push(JsonObjectWrapper(jsonObjectNode { jsonify_ApplicationMenuItem(ApplicationMenuItem("gone", "GLOBAL_ADD_MENU"), this, api.registry) }))
                })
                val vm = applicationsMenuItemsVm(lifetime, client, workspaceWithFlags(AppFeatureFlag.APPLICATION_UI_EXTENSIONS.name))

                // Polls every 50 ms until the menus match; after 15 seconds withTimeout throws and
                // the test fails.
                suspend fun shows(expected: Map<String, List<String>>) = withTimeout(15_000) { while (menus(vm.menuItems.value) != expected) delay(50) }
                shows(mapOf("GLOBAL_ADD_MENU" to listOf("gone:GLOBAL_ADD_MENU")))
                // The server's items replace the cached one: the bot's two menus plus the other
                // app's item.
                shows(mapOf("GLOBAL_ADD_MENU" to listOf("${bot.id}:GLOBAL_ADD_MENU"), "MESSAGE_MORE" to listOf("${bot.id}:MESSAGE_MORE", "${other.id}:MESSAGE_MORE").sorted()))

                server.store.menuItems.put(bot.id, listOf(MenuItemRow(ApplicationMenuItem(bot.id, "GLOBAL_ADD_MENU"), "new-standup")))
                // Only the bot's list changed, so its MESSAGE_MORE entry disappears while the
                // other app's stays.
                shows(mapOf("GLOBAL_ADD_MENU" to listOf("${bot.id}:GLOBAL_ADD_MENU"), "MESSAGE_MORE" to listOf("${other.id}:MESSAGE_MORE")))

                vm.executeMenuAction(bot.id, "new-standup", null, false)
                // Exactly one run, with the code passed above, reaches the server's store.
                assertEquals(listOf("new-standup"), server.store.menuActionRuns.all().map { it.uniqueCode })
            }
        } finally {
            // Ends the client's lifetime and stops the server whether the test passed or not.
            lifetime.terminate()
            server.stop()
        }
    }
}
