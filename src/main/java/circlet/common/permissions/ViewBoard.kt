/*
 * Declares a project right to view issue boards under the BOARDS feature; it lists ViewIssues as
 * included, and ViewIssues itself lists no included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewBoard : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.Planning.Boards.View"),
    description = "View boards",
    descriptionContext = "View issue boards",
    group = ProjectBoards,
    appliesToChildren = true,
    includedRights = listOf(ViewIssues),
    projectFeature = ProjectFeature.BOARDS
), ProjectRight
