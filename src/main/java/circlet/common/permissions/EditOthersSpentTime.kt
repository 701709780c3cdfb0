/*
 * Defines the project right to add, update and delete any user's spent time; it includes
 * EditOwnSpentTime, the narrower right for one's own items.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditOthersSpentTime : RightImpl(
    RightType.Project, UniqueRightCode("Project.TimeTracking.EditOthers"), "Manage any spent time",
    "Add, update and delete spent time items for any user",
    TimeTrackingRightGroup,
    includedRights = listOf(EditOwnSpentTime),
    touchesParentPd = true,
    projectFeature = null
),
    ProjectRight
