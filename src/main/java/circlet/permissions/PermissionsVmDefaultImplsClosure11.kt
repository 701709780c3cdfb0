/*
 * Reactively decides a right on one profile: a global grant of the code wins first, otherwise the
 * code must appear in that profile's entry of vm.profileRights.
 */
package circlet.permissions

import circlet.client.api.TD_MemberProfile
import runtime.reactive.XTrackable

internal class PermissionsVmDefaultImplsClosure11(
    val vm: PermissionsVm,
    val rightCode: String,
    val profile: TD_MemberProfile
) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        if (live.getLive(vm.hasPermissionGloballyUnsafe(rightCode))) {
            return true
        }
        val rights = live.getLive(vm.profileRights)[profile.id]
        // A profile with no entry in the map yields false.
        return rights?.contains(rightCode) ?: false
    }
}
