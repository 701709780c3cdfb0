/*
 * Defines the contract for a view model that holds application menu items grouped under string
 * keys, exposes application entities as reactive properties, and runs menu actions through a
 * client.
 */
package circlet.actions

import circlet.client.api.apps.AppActionResult
import circlet.client.api.apps.ApplicationMenuItem
import circlet.client.api.apps.ES_App
import circlet.client.api.apps.MenuActionContextIn
import circlet.platform.client.KCircletClient
import runtime.reactive.MutableProperty
import runtime.reactive.Property

interface ApplicationsMenuItemsVm {
    val client: KCircletClient

    /**
     * A mutable property, so the whole map can be replaced when new items arrive.
     */
    val menuItems: MutableProperty<Map<String, List<ApplicationMenuItem>>>

    val apps: Property<Map<String, Property<ES_App>>>

    /**
     * Suspends, and may return null instead of a result.
     */
    suspend fun executeMenuAction(
            applicationId: String,
            menuItemUniqueCode: String,
            context: MenuActionContextIn?,
            isRetry: Boolean
    ): AppActionResult?
}
