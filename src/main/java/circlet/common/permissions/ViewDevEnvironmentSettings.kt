/*
 * Declares a global right to view the organization's dev environment settings, sharing the
 * DevEnvironments group and DEV_ENVIRONMENTS feature with the internals and in-project rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewDevEnvironmentSettings : RightImpl(
    type = RightType.Global,
    uniqueRightCode = UniqueRightCode("Rd.Settings.View"),
    description = "View dev environments settings",
    descriptionContext = "Allows to view the organization's dev environments settings (like default IDE version)",
    group = RightGroup.DevEnvironments,
    projectFeature = ProjectFeature.DEV_ENVIRONMENTS
), GlobalRight
