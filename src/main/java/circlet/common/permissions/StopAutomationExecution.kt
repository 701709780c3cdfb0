package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to stop a running automation job; includes viewing them.
 */
object StopAutomationExecution : RightImpl(
    RightType.Project, UniqueRightCode("Automation.Execution.Stop"),
    description = "Stop automation jobs",
    group = RightGroup.Automation,
    includedRights = listOf(ViewAutomationExecution),
    projectFeature = ProjectFeature.JOBS
), ProjectRight
