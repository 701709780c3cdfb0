/*
 * Suspending function object that applies one menu-item update to the view model by calling
 * storeMenuItems.
 */
package circlet.actions

import circlet.client.api.apps.ApplicationMenuItemsUpdate

internal class ApplicationsMenuItemsVmImplClosure1x4(private val vm: ApplicationsMenuItemsVmImpl) : suspend (ApplicationMenuItemsUpdate) -> Unit {
    override suspend fun invoke(update: ApplicationMenuItemsUpdate) {
        // OneApp stores items for a single appId only, while AllApps stores the full set without
        // an app ID.
        when (update) {
            is ApplicationMenuItemsUpdate.OneApp -> vm.storeMenuItems(update.menuItems, update.appId)
            is ApplicationMenuItemsUpdate.AllApps -> vm.storeMenuItems(update.menuItems)
        }
    }
}
