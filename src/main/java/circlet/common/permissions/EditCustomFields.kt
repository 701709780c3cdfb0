package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right with no included rights and no required feature.
 */
object EditCustomFields : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("CustomFields.Edit"), "Manage custom fields",
    groupUiName = RightGroup.GlobalCustomFields,
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
