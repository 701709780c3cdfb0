/*
 * Declares a project-scoped right to view automation jobs, tied to the JOBS project feature and
 * listing ViewProject among its included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewAutomationExecution : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Automation.Execution.View"),
    description = "View automation jobs",
    group = RightGroup.Automation,
    appliesToChildren = true,
    includedRights = listOf(ViewProject),
    projectFeature = ProjectFeature.JOBS
), ProjectRight
