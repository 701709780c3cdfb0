package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Placed in the Internal group yet marked applicableForExternalUser = true.
 */
object ViewMaintenanceData : RightImpl(
        RightType.Global,
        UniqueRightCode("MaintenanceData.View"),
        "View maintenance data",
        null,
        RightGroup.Internal,
        applicableForExternalUser = true
), GlobalRight
