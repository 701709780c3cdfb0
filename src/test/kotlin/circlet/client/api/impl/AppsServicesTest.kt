/*
 * Exercises the applications, permissions, settings, marketplace, auth-module, custom-field and
 * test services end to end. Each test calls a service proxy on one KCircletClient signed in as
 * admin, and often also reads the StandInServer's store through server.run to see what a call
 * wrote. With the per-class lifecycle the server, client and lifetime are built once and shared by
 * all tests, so anything one test writes stays in the store for the others. All test bodies but
 * the last go through call. stop() ends the client lifetime before stopping the server.
 */
package circlet.client.api.impl

import circlet.client.api.GlobalPermissionContext
import circlet.client.api.GlobalPermissionContextIdentifier
import circlet.client.api.Open1
import circlet.client.api.Open2
import circlet.client.api.ProfileIdentifier
import circlet.client.api.XScopeApi
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationMenuItemsUpdate
import circlet.client.api.fields.CFEntityTypeIdentifier
import circlet.client.api.fields.CFIdentifier
import circlet.client.api.serialize
import circlet.common.permissions.RightStatus
import circlet.permissions.legacy.CRightsRegister
import circlet.platform.api.CallContextImpl
import circlet.platform.api.KDateTime
import circlet.platform.api.KOption
import circlet.platform.api.Weekday
import circlet.platform.api.customFields.ExtendedTypeScope
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import runtime.RpcException
import runtime.batch.BatchInfo
import runtime.json.jsonObject
import runtime.json.jsonObjectNode
import runtime.json.text
import server.StandInServer
import server.apps.apps
import server.apps.menuActionRuns
import server.apps.menuItems
import server.apps.issuedAppTokens
import server.apps.appUiEnabled

/**
 * The applications, permissions and settings services through their proxies and the websocket
 * transport against the stand-in server, which answers from its store.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AppsServicesTest {
    /**
     * Started during construction; with one instance per class there is one server and one store
     * for every test here.
     */
    private val server = StandInServer().start()
    private val lifetime = LifetimeSource()
    private val client = run {
        // The access token for admin is issued straight from the server's sign-in part, so no
        // sign-in flow runs through the client.
        val token = server.signIn.issueToken("admin").accessToken
        val tokens = object : TokenSource {
            override suspend fun token() = lastToken()
            // Always returns the same token with an expiry far in the future, so the client has no
            // reason to refresh it.
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        }
        // Registers the API class deserializers on the client's registry right after creation,
        // before any test calls a service.
        KCircletClient.create(lifetime, server.url, tokens).also { ApiClassesDeserializer(it.api.registry).registerDeserializers() }
    }
    private val api = client.api
    /**
     * single fails construction unless the seeded store holds exactly one application named
     * Standup bot, so every test can rely on the bot's id.
     */
    private val bot = server.run { apps.all().single { it.name == "Standup bot" } }
    private val botId = ApplicationIdentifier.Id(bot.id)

    /**
     * The client lifetime is terminated first, while the server is still up, and the server is
     * stopped afterwards.
     */
    @AfterAll
    fun stop() {
        lifetime.terminate()
        server.stop()
    }

    /**
     * Runs a suspending block to completion on the test thread; withTimeout throws
     * TimeoutCancellationException after 10,000 ms, so a call that never answers fails the test
     * instead of hanging it.
     */
    private fun <T> call(block: suspend () -> T): T = runBlocking { withTimeout(10_000) { block() } }

    @Test
    fun `menu items are listed, their actions run, and changes come through the subscription`() = call {
        val service = api.applicationMenuItems()
        // The seeded menus are expected in this exact order: MESSAGE_MORE, then GLOBAL_ADD_MENU.
        assertEquals(listOf("MESSAGE_MORE", "GLOBAL_ADD_MENU"), service.menuItems().map { it.menuId })

        service.executeMenuAction(botId, "remind-me", null, false)
        // The server records the run with the item's unique code and the signed-in username, which
        // here is admin.
        assertEquals(listOf("remind-me" to "admin"), server.run { menuActionRuns.all().map { it.uniqueCode to it.startedBy } })
        // An unknown unique code must reach the client as an RpcException; call is nested because
        // assertThrows takes a plain, non-suspending lambda.
        assertThrows(RpcException::class.java) { call { service.executeMenuAction(botId, "no-such-item", null, false) } }

        // Subscribes before the store changes below, so the update cannot be missed; the
        // subscription lives as long as the class lifetime.
        val updates = service.menuItemUpdates(lifetime)
        // Cuts the bot's menu items in the store down to the first one, which should push an
        // update holding only MESSAGE_MORE; the !! fails if the bot has no items.
        server.run { menuItems.put(bot.id, menuItems[bot.id]!!.take(1)) }
        // receive suspends until an update arrives, bounded by the timeout of call; the cast fails
        // if a different update kind comes first.
        val update = updates.receive() as ApplicationMenuItemsUpdate.OneApp
        assertEquals(bot.id to listOf("MESSAGE_MORE"), update.appId to update.menuItems.map { it.menuId })
    }

    @Test
    fun `the legacy rights are grouped by their groups, a right after the rights it depends on`() = call {
        val register = CRightsRegister.load(client)
        // codeToRight returns null for an unknown code, so the !! makes a missing seeded right
        // fail right here.
        val groups = register.rightsToUiGroups(listOf("Profile.View", "Project.Create", "Channel.Post", "Profile.Edit").map { register.codeToRight(it)!! })
        // Three groups come back in this order, and the last one has no name.
        assertEquals(listOf("Profiles", "Projects", null), groups.map { it.name })
        // Within the Profiles group, Profile.View comes before Profile.Edit, the ordering the test
        // name ties to dependency.
        assertEquals(listOf("Profile.View", "Profile.Edit"), groups.first().rights.map { it.code })
        assertEquals("Global", register.codeToRight("Channel.Post")!!.typeCode)
        // The admin's own legacy permissions are expected to hold four rights.
        assertEquals(4, api.permissionLegacy().ownPermissions().rights.size)
    }

    @Test
    fun `settings written are read back, and an option left out keeps its setting`() = call {
        val settings = api.settings()
        settings.setSettings(ProfileIdentifier.Me, themeName = KOption.value("dusk"), firstDayOfWeek = Weekday.SUNDAY, todoFilters = true)
        // This second write names only calendarView, yet the read below still sees dusk, SUNDAY
        // and true, so options left out must keep their stored values.
        settings.setSettings(ProfileIdentifier.Me, calendarView = KOption.value("week"))
        // The read goes through the Username identifier while the writes used Me, so both must
        // resolve to the admin profile.
        val value = settings.getSettings(ProfileIdentifier.Username("admin"))
        assertEquals(listOf("dusk", Weekday.SUNDAY, true, "week"), listOf(value.themeName, value.firstDayOfWeek, value.todoFilters, value.calendarView))
        // The returned settings echo the notification email that was just passed.
        assertEquals("a@example.com", settings.updateNotificationSettings(true, KOption.value("a@example.com")).notificationEmail)
        assertEquals(true, settings.settings().emailNotificationsEnabled)
    }

    @Test
    fun `a token scope is resolved into its elements and written back as text`() = call {
        val editor = api.permissionEditor()
        // The input has a double space and a repeated element; the expected result splits on
        // whitespace, drops the repeat and keeps first-seen order, leaving two elements.
        val scope = editor.resolveScope("global:Profile.View  global:Channel.Post global:Profile.View")
        assertEquals(XScopeApi(listOf("global:Profile.View", "global:Channel.Post")), scope)
        // serialize joins the elements with single spaces, so the round trip loses both the extra
        // space and the duplicate.
        assertEquals("global:Profile.View global:Channel.Post", serialize(scope))
        // The global context is expected to offer four right descriptors.
        assertEquals(4, editor.allAcceptableRightDescriptors(GlobalPermissionContextIdentifier).size)
    }

    @Test
    fun `an application's rights in a context, requested rights join the granted ones`() = call {
        val rights = api.applicationRights()
        // Profile.View is already held by the bot, while Project.Create is not.
        rights.requestRights(botId, GlobalPermissionContext.identifier, listOf("Profile.View", "Project.Create"))
        val statuses = rights.getAuthorizedRights(botId, GlobalPermissionContext.identifier).associate { it.rightCode to it.status }
        // Profile.View stays GRANTED instead of turning REQUESTED, Project.Create joins as
        // REQUESTED, and Channel.Post, which this call did not ask for, is already REQUESTED.
        assertEquals(mapOf("Profile.View" to RightStatus.GRANTED, "Channel.Post" to RightStatus.REQUESTED, "Project.Create" to RightStatus.REQUESTED), statuses)
        // Three rights are listed above, but only one allowed operation, read-profiles, is
        // expected.
        assertEquals(listOf("read-profiles"), api.applicationContexts().allowedOperations(botId, GlobalPermissionContextIdentifier))
    }

    @Test
    fun `an application is authorized in a context and removed from it`() = call {
        val contexts = api.applicationContexts()
        // Installs a marketplace app to get an application that is not yet authorized in the
        // global context; resolve turns the returned reference into its record.
        val installed = api.marketplaceApps().installApp("mp-ci", null, null).resolve()
        contexts.authorizeInContext(ApplicationIdentifier.Id(installed.id), GlobalPermissionContextIdentifier)
        assertTrue(installed.id in contexts.getAuthorizedApplications(GlobalPermissionContextIdentifier).map { it.id })
        contexts.removeAuthorization(ApplicationIdentifier.Id(installed.id), GlobalPermissionContextIdentifier)
        // After removal, the same listing must no longer contain the id.
        assertTrue(installed.id !in contexts.getAuthorizedApplications(GlobalPermissionContextIdentifier).map { it.id })
    }

    @Test
    fun `a created application is listed, an archived one only with the archived ones`() = call {
        val created = client.applications.createApp("Deploy bot").resolve()
        assertEquals("Deploy bot", client.applications.getAppById(ApplicationIdentifier.Id(created.id)).resolve().name)
        client.applications.archiveApp(ApplicationIdentifier.Id(created.id))
        // The filter deploy still finds Deploy bot once archived ones are included below, so the
        // empty result here comes from the archived flag alone.
        assertEquals(0, client.applications.getAppsPaged(BatchInfo(null, 10), name = "deploy").data.size)
        val archived = client.applications.getAppsPaged(BatchInfo(null, 10), name = "deploy", withArchived = true).data.single()
        // Each paged entry is a reference, and resolving it shows archived set to true.
        assertEquals(created.id to true, archived.id to archived.resolve().archived)
    }

    @Test
    fun `a marketplace application installs as an application of its name`() = call {
        val marketplace = api.marketplaceApps()
        // The marketplace catalogue is expected to hold two apps.
        assertEquals(2, marketplace.getAppTotalCount())
        // The installed application takes its name from the marketplace entry mp-calendar.
        assertEquals("Calendar sync", marketplace.installApp("mp-calendar", null, null).resolve().name)
    }

    @Test
    fun `the other application services, tokens, UI extensions, unfurl domains, commands`() = call {
        // The scope text is stored in the server's issuedAppTokens under the bot's id.
        api.applicationAuthCodeFlow().issueToken(botId, "global:Profile.View")
        api.applicationUiExtensions().enableAppUiForMe(botId, GlobalPermissionContextIdentifier)
        // Checks both writes in the store; single requires exactly one UI-enabled entry.
        assertEquals("global:Profile.View" to true, server.run { issuedAppTokens[bot.id] to appUiEnabled.all().single() })

        api.applicationUnfurls().updateUnfurlDomains(listOf("example.com", "example.org"))
        // Both domains written above are expected back.
        assertEquals(2, api.applicationUnfurls().getUnfurlDomains(ApplicationIdentifier.Id("admin")).size)
        // The bot is expected to have two commands in the seed data.
        assertEquals(2, api.applicationsMC().listCommands(bot.id).size)
    }

    @Test
    fun `authentication modules, disabled ones only on request, a deleted one is gone`() = call {
        val modules = api.authModules()
        // With false, auth-github is not listed, so it is a disabled module in the seed data.
        assertEquals(listOf("auth-password"), modules.authModules(false).map { it.id })
        modules.deleteAuthModule("auth-github")
        // With true, disabled modules would also be listed, but auth-github was deleted, so only
        // auth-password remains.
        assertEquals(listOf("auth-password"), modules.authModules(true).map { it.id })
    }

    // A scope of this test only; the registry writes it as its className alone.
    private object TeamScope : ExtendedTypeScope

    @Test
    fun `custom fields, an archived field is listed only with the archived ones, enum values are added`() = call {
        // Registers the name TeamScope with a writer that does nothing, so the object can be sent
        // as a scope argument.
        api.registry.registerSerializerAll(listOf("TeamScope")) { _, _, _, _ -> }
        val service = api.customFieldsService()
        service.archiveCustomField("Team", "cf-cost-center", TeamScope)
        // Without the archived flag only cf-team-size is listed; with it, both are, and the
        // archived field comes second.
        assertEquals(listOf("cf-team-size"), service.customFields("Team", false, TeamScope).map { it.id })
        assertEquals(listOf("cf-team-size", "cf-cost-center"), service.customFields("Team", true, TeamScope).map { it.id })
        // The default identifiers are expected to reach exactly one custom field.
        assertEquals(1, api.customFieldsApi().getCustomFields(CFEntityTypeIdentifier(), false).size)

        val enums = api.customFieldsEnumApi()
        enums.createEnumValue(CFEntityTypeIdentifier(), CFIdentifier(), "Berlin")
        // totalCount is one, so the query ber finds the new Berlin value despite the difference in
        // case.
        assertEquals(1, enums.getEnumValues(CFEntityTypeIdentifier(), CFIdentifier(), "ber", null, null, BatchInfo(null, 10)).totalCount)
    }

    @Test
    fun `the test service pages what it counts`() = call {
        // BatchInfo("2", 2) asks for two items from offset 2 of the count 1..5, which are indices
        // 2 and 3, the values 3 and 4; next is the following offset, 2 + 2 = 4, returned as a
        // string.
        val page = api.testServices().countTo(BatchInfo("2", 2), 5)
        assertEquals(listOf(3, 4) to "4", page.data to page.next)
    }

    /**
     * Runs without call because reading and writing JSON here needs no coroutine.
     */
    @Test
    fun `a polymorphic value is read and written through the registry by its className`() {
        // The call context wraps the client's registry, which parse_Open uses to find a class by
        // its className.
        val context = CallContextImpl(api.registry, null)
        // The className field selects Open2, and the remaining field s fills it.
        assertEquals(Open2("x"), parse_Open(jsonObject("""{"className": "Open2", "s": "x"}"""), context))
        // Writing puts className first, followed by the value's fields.
        assertEquals("""{"className":"Open1","i":3}""", jsonObjectNode { jsonify_Open(Open1(3), this, api.registry) }.text())
        // Open3 is not registered, so parse_Open must throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { parse_Open(jsonObject("""{"className": "Open3"}"""), context) }
    }
}
