/*
 * Checks EditTeam globally first, then for the team of each given membership; an empty membership
 * list falls through to false.
 */
package circlet.permissions

import circlet.client.api.TD_Membership
import circlet.common.permissions.EditTeam
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure7(val vm: PermissionsVm, val memberships: List<TD_Membership>) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGlobally(EditTeam))) {
            return true
        }
        // map reads every membership's permission through live before any runs, so all are
        // tracked, not only those up to the first match.
        return memberships.map { live.getLive(vm.hasPermission(it.team, EditTeam)) }.any { it }
    }
}
