/*
 * Declares the project right to view issues under ISSUES; it lists no included rights and is
 * itself included by ViewBoard and ViewIssueParticipants.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewIssues : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.Issues.View"),
    description = "View issues",
    descriptionContext = "View issues in a project",
    group = ProjectIssues,
    appliesToChildren = true,
    projectFeature = ProjectFeature.ISSUES
), ProjectRight
