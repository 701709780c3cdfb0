/*
 * Function object that turns an application ID into an ES_App reference built from AppArena.prefix
 * and the view model's client arena.
 */
package circlet.actions

import circlet.client.api.apps.AppArena
import circlet.client.api.apps.ES_App
import circlet.platform.api.Ref

internal class ApplicationsMenuItemsVmImplAppsAppRefsClosure1x2(private val vm: ApplicationsMenuItemsVmImpl) : (String) -> Ref<ES_App> {
    override fun invoke(id: String): Ref<ES_App> = Ref(id, AppArena.prefix, vm.client.arena)
}
