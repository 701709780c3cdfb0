package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right with no included rights and no feature requirement.
 */
object EditOrganizationInfo : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("Organization.Edit"), "Update organization details",
    groupUiName = RightGroup.Organization,
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
