/*
 * Resolves the team reference inside every invoke, then reads vm.hasPermission for that team and
 * right through the tracker, so the result follows that permission's value.
 */
package circlet.permissions

import circlet.client.api.TD_Team
import circlet.common.permissions.TeamRight
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure3(val vm: PermissionsVm, val teamRef: Ref<TD_Team>, val right: TeamRight) :
        (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean =
            live.getLive(vm.hasPermission(teamRef.resolve(), right))
}
