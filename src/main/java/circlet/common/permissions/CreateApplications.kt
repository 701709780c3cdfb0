package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to register new applications.
 */
object CreateApplications : RightImpl(
    RightType.Global, UniqueRightCode("Applications.Create"),
    description = "Create applications",
    group = RightGroup.Application
), ApplicationRight
