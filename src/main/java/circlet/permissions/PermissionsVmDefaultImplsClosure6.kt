/*
 * Allows adding teams when AddNewTeam is held globally, or else when the EditTeam code appears in
 * any team's rights set from vm.teamRights.
 */
package circlet.permissions

import circlet.common.permissions.AddNewTeam
import circlet.common.permissions.EditTeam
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure6(val vm: PermissionsVm) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGlobally(AddNewTeam))) {
            return true
        }
        // An empty teamRights map gives false.
        return live.getLive(vm.teamRights).any { (_, rights) -> EditTeam.uniqueCode.value in rights }
    }
}
