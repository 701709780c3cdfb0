/*
 * Reactively checks whether the right code is in the user's rights set, read through
 * vm.userRights.
 */
package circlet.permissions

import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure10(val vm: PermissionsVm, val rightCode: String) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean =
            rightCode in live.getLive(vm.userRights)
}
