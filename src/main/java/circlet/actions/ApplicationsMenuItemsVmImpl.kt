/*
 * Holds a workspace's application menu items grouped by menu id, restoring them from local
 * persistence and then keeping them current from the client connection. On start, and only when
 * the application UI extensions feature flag is on, stored items are loaded and grouped into
 * `menuItems`. If any were found, a five-second delay comes before the connection-status view and
 * the durable flux are set up. `storeMenuItems` updates both the in-memory map and persistence
 * under the key that `getStoredItems` reads, and the `apps` cell derives fetched application
 * properties from whatever `menuItems` currently holds.
 */
package circlet.actions

import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationIdentifier
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.MenuActionContextIn
import circlet.client.api.impl.applicationMenuItems
import circlet.client.api.impl.jsonify_ApplicationMenuItem
import circlet.client.api.impl.parse_List_ApplicationMenuItem
import circlet.common.permissions.AppFeatureFlag
import circlet.platform.client.CallContext
import circlet.platform.client.KCircletClient
import circlet.platform.client.durableFlux
import circlet.platform.client.persistence
import circlet.platform.client.propertyFetch
import circlet.workspaces.Workspace

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch

import runtime.Ui
import runtime.json.JsonObjectWrapper
import runtime.json.jsonArrayText
import runtime.json.jsonObjectNode
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.cell
import runtime.reactive.mutableProperty
import runtime.reactive.view

class ApplicationsMenuItemsVmImpl(
    override val lifetime: Lifetime,
    override val client: KCircletClient,
    private val workspace: Workspace,
) : ApplicationsMenuItemsVm, Lifetimed {

    private val context = CallContext(client.api)

    /**
     * Both the read and the write paths use the single key "appMenuItems.v2" in this store.
     */
    private val storage = client.persistence("ApplicationsMenuItemsVm", AppMenuItemsVmPersistenceKey)

    /**
     * Keyed by `menuId`; `groupBy` keeps each list in the order of the source list.
     */
    override val menuItems: MutableProperty<Map<String, List<ApplicationMenuItem>>> = mutableProperty(emptyMap())

    /**
     * Reading `menuItems.live` makes this cell recompute whenever the menu items change.
     */
    override val apps: Property<Map<String, Property<ES_App>>> = cell(this, emptyMap()) {
        val appRefs = menuItems.live
            .values
            .asSequence()
            .flatten()
            .map(ApplicationsMenuItemsVmImplAppsAppRefsClosure1x1)
            .distinct()
            .map(ApplicationsMenuItemsVmImplAppsAppRefsClosure1x2(this@ApplicationsMenuItemsVmImpl))
            .toList()
        // The result is keyed by the fetched value's id; if two entries share an id, `associateBy`
        // keeps the last one.
        appRefs
            .map { it.propertyFetch() }
            .associateBy { it.value.id }
    }

    /**
     * Set to true only after stored items load or `storeMenuItems` runs.
     */
    private val ready = mutableProperty(false)

    init {
        lifetime.launch(Ui) {
            // With the flag off, nothing loads and `menuItems` stays empty.
            if (!workspace.featureFlags.isEnabled(AppFeatureFlag.APPLICATION_UI_EXTENSIONS.name).value) return@launch

            // This is null when the key is absent or parsing failed; `ready` then stays false and
            // the delay below is skipped.
            getStoredItems()?.let { appMenuItems ->
                menuItems.value = appMenuItems.groupBy { it.menuId }
                ready.value = true
            }

            // For example, with cached items present the subscriptions start 5000 ms later;
            // without them they start immediately.
            if (ready.value) delay(5000)

            client.connectionStatus.view(lifetime, ApplicationsMenuItemsVmImplClosure1x2(this@ApplicationsMenuItemsVmImpl))

            durableFlux(
                lifetime,
                client,
                ApplicationsMenuItemsVmImplClosure1x3(this@ApplicationsMenuItemsVmImpl),
                ApplicationsMenuItemsVmImplClosure1x4(this@ApplicationsMenuItemsVmImpl)
            )
        }
    }

    override suspend fun executeMenuAction(
        applicationId: String,
        menuItemUniqueCode: String,
        context: MenuActionContextIn?,
        isRetry: Boolean
    ): AppActionResult {
        // The `context` passed on below is the parameter, which shadows the private `CallContext`
        // field.
        val vm = client.api.applicationMenuItems()
        return vm.executeMenuAction(
            identifier = ApplicationIdentifier.Id(applicationId),
            menuItemUniqueCode = menuItemUniqueCode,
            context = context,
            isRetry = isRetry
        )
    }

    // Replaces the stored items of the given app, or all stored items when appId is null
    internal suspend fun storeMenuItems(appMenuItems: List<ApplicationMenuItem>, appId: String? = null) {
        val storedItems = getStoredItems().orEmpty()

        // Example: stored [a1 (app A), b1 (app B)], appId "A", new [a2] gives [b1, a2]; a null
        // appId discards everything stored.
        val v2 = if (appId == null) appMenuItems else storedItems.filter { it.applicationId != appId } + appMenuItems

        // The in-memory map is updated before the persisted copy is written.
        menuItems.value = v2.groupBy { it.menuId }

        storage.put("appMenuItems.v2", toJson(v2))

        ready.value = true
    }

    private suspend fun getStoredItems(): List<ApplicationMenuItem>? {
        val jsonList =
            storage.getJson("appMenuItems.v2")
                ?: return null
        return try {
            parse_List_ApplicationMenuItem(jsonList, context)
        } catch (e: Exception) {
            // Any parse exception is logged and the key is deleted, so the next read returns null
            // instead of failing again.
            log.info("Could not deserialize list of app menu items from local storage. " +
                    "Clearing the storage key \"appMenuItems.v2\".")
            storage.delete("appMenuItems.v2")
            null
        }
    }

    /**
     * Serializes each item with the API registry into one JSON array text; an empty list yields an
     * empty array.
     */
    private fun toJson(appMenuItems: List<ApplicationMenuItem>): String {
        return jsonArrayText {
            appMenuItems.forEach { appMenuItem ->
                push(JsonObjectWrapper(jsonObjectNode { jsonify_ApplicationMenuItem(appMenuItem, this, client.api.registry) }))
            }
        }
    }
}
