/*
 * Defines the project right to add issues to and remove them from boards; it includes ViewBoard
 * and EditIssues and is tied to BOARDS.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditBoardContent : RightImpl(
    RightType.Project, UniqueRightCode("Project.Planning.Boards.EditContent"), "Manage issue assignment",
    "Add issues to and remove issues from issue boards",
    ProjectBoards,
    includedRights = listOf(ViewBoard, EditIssues),
    touchesParentPd = true,
    projectFeature = ProjectFeature.BOARDS
),
    ProjectRight
