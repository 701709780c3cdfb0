/*
 * Declares a global right to view dev environment diagnostic data, even though it still names the
 * DEV_ENVIRONMENTS project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewDevEnvironmentInternals : RightImpl(
    type = RightType.Global,
    uniqueRightCode = UniqueRightCode("Rd.Workspaces.ViewInternals"),
    description = "View dev environment diagnostic data",
    group = RightGroup.DevEnvironments,
    projectFeature = ProjectFeature.DEV_ENVIRONMENTS
), GlobalRight {
    /**
     * Ties the right to the internal RD_INTERNAL flag rather than to an AppFeatureFlag.
     */
    override val featureFlag: FeatureFlag = InternalFlags.RD_INTERNAL
}
