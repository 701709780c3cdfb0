/*
 * Defines the project right to update issues created by other users; it includes ViewIssues and is
 * placed under ProjectIssues.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditIssues : RightImpl(
    RightType.Project, UniqueRightCode("Project.Issues.Edit"), "Update issues",
    "Update issues that were created by other users",
    ProjectIssues,
    includedRights = listOf(ViewIssues),
    touchesParentPd = true,
    projectFeature = ProjectFeature.ISSUES
),
    ProjectRight
