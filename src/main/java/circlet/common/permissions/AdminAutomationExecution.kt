package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right over all executions of a job at once; includes starting and stopping them.
 */
object AdminAutomationExecution : RightImpl(
    RightType.Project, UniqueRightCode("Automation.Execution.Admin"),
    description = "Administer automation jobs",
    group = RightGroup.Automation,
    includedRights = listOf(StartAutomationExecution, StopAutomationExecution),
    projectFeature = ProjectFeature.JOBS
), ProjectRight
