/*
 * Declares the global right "Locations.View" in the Locations group, with no included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewLocations : RightImpl(
        RightType.Global,
        UniqueRightCode("Locations.View"),
        "View locations",
        null,
        RightGroup.Locations
), GlobalRight
