/*
 * Defines the global right to manage feature flags, with no included rights and no project
 * feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditFeatureFlags : RightImpl(
    RightType.Global, UniqueRightCode("FeatureFlags.Edit"), "Manage feature flags",
    group = RightGroup.FeatureFlags,
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
