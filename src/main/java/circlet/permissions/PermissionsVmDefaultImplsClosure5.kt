/*
 * Grants a right on an app when it is held globally, or otherwise when the current user is the
 * app's owner.
 */
package circlet.permissions

import circlet.client.api.apps.ES_App
import circlet.common.permissions.Right
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure5(val vm: PermissionsVm, val right: Right, val app: ES_App) :
    (XTrackable, PermissionsVm) -> Boolean {

    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGlobally(right))) {
            return true
        }
        // An app without an owner gives false; vm.meId is read directly, not through live.
        val owner = app.owner ?: return false
        return vm.meId == owner.id
    }
}
