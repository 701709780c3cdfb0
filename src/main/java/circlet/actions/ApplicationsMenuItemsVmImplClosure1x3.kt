/*
 * Suspending function object that opens the API's stream of menu-item updates, passing the given
 * LifetimeSource so the subscription is bound to it.
 */
package circlet.actions

import circlet.client.api.apps.ApplicationMenuItemsUpdate
import circlet.client.api.impl.applicationMenuItems
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource

internal class ApplicationsMenuItemsVmImplClosure1x3(private val vm: ApplicationsMenuItemsVmImpl) : suspend (LifetimeSource) -> ReceiveChannel<ApplicationMenuItemsUpdate> {
    override suspend fun invoke(lifetime: LifetimeSource): ReceiveChannel<ApplicationMenuItemsUpdate> {
        return vm.client.api.applicationMenuItems().menuItemUpdates(lifetime)
    }
}
