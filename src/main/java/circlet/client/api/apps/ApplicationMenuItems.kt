package circlet.client.api.apps

import circlet.platform.api.Api
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.LifetimeSource

/**
 * The menu items applications add, and the actions behind them.
 */
interface ApplicationMenuItems : Api {
    /**
     * The context may be null, but isRetry must always be given.
     */
    suspend fun executeMenuAction(
        identifier: ApplicationIdentifier,
        menuItemUniqueCode: String,
        context: MenuActionContextIn?,
        isRetry: Boolean
    ): AppActionResult

    /**
     * Every later change of the menu items, until [lifetime] ends.
     */
    suspend fun menuItemUpdates(lifetime: LifetimeSource): ReceiveChannel<ApplicationMenuItemsUpdate>

    /**
     * These are the current items, while menuItemUpdates carries the changes after them.
     */
    suspend fun menuItems(): List<ApplicationMenuItem>
}
