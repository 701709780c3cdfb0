package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of the menu items: the new items of one application, or of all of them.
 */
@ApiSerializable
sealed class ApplicationMenuItemsUpdate {
    /**
     * Carries the new items of appId alone.
     */
    data class OneApp(val appId: String, val menuItems: List<ApplicationMenuItem>) : ApplicationMenuItemsUpdate()

    /**
     * Carries the new items of all applications at once.
     */
    data class AllApps(val menuItems: List<ApplicationMenuItem>) : ApplicationMenuItemsUpdate()
}
