package circlet.permissions

import circlet.client.api.TD_Team
import circlet.teams.rawPath
import runtime.reactive.XTrackable

/**
 * A null team falls back to the global check alone.
 */
internal class PermissionsVmDefaultImplsClosure12(val vm: PermissionsVm, val rightCode: String, val team: TD_Team?) : (XTrackable, PermissionsVm) -> Boolean {
    override operator fun invoke(live: XTrackable, it: PermissionsVm): Boolean {
        // Global rights short-circuit before any team path is walked.
        if (live.getLive(vm.hasPermissionGloballyUnsafe(rightCode))) {
            return true
        }
        // The right counts if any team on the path to the root grants it
        val path = team?.rawPath() ?: return false
        // A team missing from the rights map contributes an empty set, so it never grants.
        return path.any { rightCode in (live.getLive(vm.teamRights)[it.id] ?: emptySet<String>()) }
    }
}
