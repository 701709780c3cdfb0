/*
 * Reacts to connection-status changes: on a Connected status it launches a coroutine on the ui
 * dispatcher, bound to the given lifetime, that fetches every application's menu items and hands
 * them to the view model.
 */
package circlet.actions

import circlet.client.api.impl.applicationMenuItems
import circlet.platform.client.ConnectionStatus
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.launch
import runtime.async.backoff
import runtime.ui

internal class ApplicationsMenuItemsVmImplClosure1x2(private val vm: ApplicationsMenuItemsVmImpl) : (Lifetime, ConnectionStatus) -> Unit {
    override fun invoke(lt: Lifetime, status: ConnectionStatus) {
        // Any other status is ignored, so nothing is fetched until a Connected status arrives.
        if (status is ConnectionStatus.Connected) {
            launch(lt, ui, "Retrieve and store application menu items") {
                // Fetching is retried with backoff; storing happens once the items are received
                val menuItems = backoff {
                    vm.client.api.applicationMenuItems().menuItems()
                }
                vm.storeMenuItems(menuItems)
            }
        }
    }
}
