/*
 * Defines the global right to update locations, including ViewLocations; per-member locations use
 * the separate EditMemberLocations profile right.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditLocations : RightImpl(
    RightType.Global, UniqueRightCode("Locations.Edit"), "Update locations",
    group = RightGroup.Locations,
    includedRights = listOf(ViewLocations),
    touchesParentPd = true,
    projectFeature = null
), GlobalRight
