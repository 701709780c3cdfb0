package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to start and rerun automation jobs; includes viewing them.
 */
object StartAutomationExecution : RightImpl(
    RightType.Project, UniqueRightCode("Automation.Execution.Start"),
    description = "Run automation jobs",
    group = RightGroup.Automation,
    includedRights = listOf(ViewAutomationExecution),
    projectFeature = ProjectFeature.JOBS
), ProjectRight
