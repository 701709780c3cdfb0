/*
 * Stateless singleton function that maps a menu item to its applicationId string.
 */
package circlet.actions

import circlet.client.api.apps.ApplicationMenuItem

internal object ApplicationsMenuItemsVmImplAppsAppRefsClosure1x1 : (ApplicationMenuItem) -> String {
    override fun invoke(item: ApplicationMenuItem): String = item.applicationId
}
