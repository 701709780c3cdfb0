/*
 * Declares the global right "Roles.View", titled "View positions" in the Positions group.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewRoles : RightImpl(
        RightType.Global,
        UniqueRightCode("Roles.View"),
        "View positions",
        null,
        RightGroup.Positions
), GlobalRight
