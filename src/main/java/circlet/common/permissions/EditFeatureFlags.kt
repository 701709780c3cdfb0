package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right with no included rights and no feature requirement.
 */
object EditFeatureFlags : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("FeatureFlags.Edit"), "Manage feature flags",
    groupUiName = RightGroup.FeatureFlags,
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
