/*
 * Declares the owners-only project right for viewing spent time.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Fourth argument is non-null here; includedRights lists ViewIssues, not ViewProject.
 */
object ViewSpentTime : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.TimeTracking.View"),
        "View spent time",
        "View spent time in the project",
        TimeTrackingRightGroup,
        isOwnersOnly = true,
        includedRights = listOf(ViewIssues)
), ProjectRight
