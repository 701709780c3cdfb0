package circlet.pipelines

import circlet.common.permissions.ProjectFeature
import circlet.common.permissions.ProjectRight
import circlet.common.permissions.RightGroup
import circlet.common.permissions.RightImpl
import circlet.common.permissions.RightType
import circlet.common.permissions.ViewProject
import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to see the automation setup of a project (jobs, services, parameters).
 */
object ViewAutomation : RightImpl(
    RightType.Project, UniqueRightCode("Automation.View"),
    description = "View automation",
    group = RightGroup.Automation,
    includedRights = listOf(ViewProject),
    projectFeature = ProjectFeature.JOBS
), ProjectRight
