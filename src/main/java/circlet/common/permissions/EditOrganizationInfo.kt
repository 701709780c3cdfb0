/*
 * Defines the global right to update organization details, setting touchesParentPd and no project
 * feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditOrganizationInfo : RightImpl(
    RightType.Global, UniqueRightCode("Organization.Edit"), "Update organization details",
    group = RightGroup.Organization,
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
