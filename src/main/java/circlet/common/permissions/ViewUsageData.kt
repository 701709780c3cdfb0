/*
 * Declares the global, owners-only right for viewing organization usage data.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewUsageData : RightImpl(
        RightType.Global,
        UniqueRightCode("Organization.ViewUsageData"),
        "View usage data",
        null,
        RightGroup.Organization,
        isOwnersOnly = true
), GlobalRight
