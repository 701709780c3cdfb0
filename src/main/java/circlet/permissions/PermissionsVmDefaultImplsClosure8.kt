/*
 * Grants a profile right when held globally, or when its unique code appears in any profile's
 * rights set from vm.profileRights.
 */
package circlet.permissions

import circlet.common.permissions.ProfileRight
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure8(val vm: PermissionsVm, val right: ProfileRight) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGlobally(right))) {
            return true
        }
        return live.getLive(vm.profileRights).any { (_, rights) -> right.uniqueCode.value in rights }
    }
}
