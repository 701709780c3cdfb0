/*
 * Declares the global right to view permissions granted to other members.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewGrantedPermissions : RightImpl(
    RightType.Global, UniqueRightCode("Permissions.View"),
    description = "View permissions granted to other members",
    group = RightGroup.Permissions,
    projectFeature = null
), GlobalRight
