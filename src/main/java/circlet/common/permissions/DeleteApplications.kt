package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Global right to archive applications; bringing one back needs EditApplications.
 */
object DeleteApplications : RightImpl(
    RightType.Global, UniqueRightCode("Applications.Delete"),
    description = "Archive applications",
    group = RightGroup.Application,
    includedRights = listOf(ViewApplications)
), ApplicationRight
