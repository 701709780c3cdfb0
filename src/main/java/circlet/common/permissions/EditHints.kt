/*
 * Defines the global right to manage UI hints, setting touchesParentPd and no project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditHints : RightImpl(
    RightType.Global, UniqueRightCode("Hints.Edit"), "Manage UI hints",
    group = RightGroup.UiHints,
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
