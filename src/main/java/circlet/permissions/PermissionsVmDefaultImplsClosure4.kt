/*
 * Resolves the profile reference inside every invoke, then reads vm.hasPermission for that profile
 * and right through the tracker, so the result follows that permission's value.
 */
package circlet.permissions

import circlet.client.api.TD_MemberProfile
import circlet.common.permissions.ProfileRight
import circlet.platform.api.Ref
import circlet.platform.client.resolve
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure4(val vm: PermissionsVm, val profileRef: Ref<TD_MemberProfile>, val right: ProfileRight) :
        (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean =
            live.getLive(vm.hasPermission(profileRef.resolve(), right))
}
