package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right for UI hints with no included rights.
 */
object EditHints : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("Hints.Edit"), "Manage UI hints",
    groupUiName = RightGroup.UiHints,
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
