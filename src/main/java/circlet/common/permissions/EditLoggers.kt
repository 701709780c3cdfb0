package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right with no included rights and no feature requirement.
 */
object EditLoggers : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("Loggers.Edit"), "Manage logging level",
    groupUiName = RightGroup.Loggers,
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
