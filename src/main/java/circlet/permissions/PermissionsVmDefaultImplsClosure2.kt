/*
 * Predicate that ignores both arguments and always returns false.
 */
package circlet.permissions

import runtime.reactive.XTrackable

internal object PermissionsVmDefaultImplsClosure2 : (XTrackable, PermissionsVm) -> Boolean {
    override fun invoke(live: XTrackable, it: PermissionsVm): Boolean = false
}
