/*
 * Grants a team right when held globally, or when its unique code appears in any team's rights set
 * from vm.teamRights.
 */
package circlet.permissions

import circlet.common.permissions.TeamRight
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure9(val vm: PermissionsVm, val right: TeamRight) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGlobally(right))) {
            return true
        }
        return live.getLive(vm.teamRights).any { (_, rights) -> right.uniqueCode.value in rights }
    }
}
