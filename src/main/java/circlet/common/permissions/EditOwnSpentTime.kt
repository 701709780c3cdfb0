/*
 * Defines the project right to manage one's own spent time, including EditIssues and
 * ViewSpentTime; EditOthersSpentTime lists this right among its inclusions.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditOwnSpentTime : RightImpl(
    RightType.Project, UniqueRightCode("Project.TimeTracking.EditOwn"), "Manage own spent time",
    "Add, update and delete own spent time items",
    TimeTrackingRightGroup,
    includedRights = listOf(EditIssues, ViewSpentTime),
    touchesParentPd = true,
    projectFeature = null
),
    ProjectRight
