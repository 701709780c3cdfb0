package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right that includes ViewLocations and needs no project feature.
 */
object EditLocations : RightImpl<GlobalRight>(
    RightType.Global, UniqueRightCode("Locations.Edit"), "Update locations",
    groupUiName = RightGroup.Locations,
    includedRights = listOf(ViewLocations),
    touchesParentPd = true,
    requiredFeature = null
), GlobalRight
