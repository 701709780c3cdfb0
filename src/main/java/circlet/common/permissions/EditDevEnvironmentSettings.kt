/*
 * Defines the global right to edit organization-wide dev environment settings; it includes
 * ViewDevEnvironmentSettings and, although global, names the DEV_ENVIRONMENTS project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditDevEnvironmentSettings : RightImpl(
    RightType.Global, UniqueRightCode("Rd.Settings.Edit"), "Edit dev environments settings",
    "Allows to edit the organization's dev environments settings (like default IDE version)",
    RightGroup.DevEnvironments,
    includedRights = listOf(ViewDevEnvironmentSettings),
    projectFeature = ProjectFeature.DEV_ENVIRONMENTS
), GlobalRight
