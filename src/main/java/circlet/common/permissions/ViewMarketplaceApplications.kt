/*
 * Declares the marketplace application viewing right as a RightImpl singleton.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Typed Global but implements ApplicationRight rather than GlobalRight.
 */
object ViewMarketplaceApplications : RightImpl(
        RightType.Global,
        UniqueRightCode("Applications.Market.ViewMarketApps"),
        "View marketplace applications",
        null,
        RightGroup.Application
), ApplicationRight
