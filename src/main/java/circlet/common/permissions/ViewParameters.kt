/*
 * Declares the project right for viewing parameters, tied to ProjectFeature.PARAMETERS.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * includedRights lists ViewProject, the base project right.
 */
object ViewParameters : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.Params.View"),
        "View project parameters",
        null,
        RightGroup.ProjectParameters,
        includedRights = listOf(ViewProject),
        projectFeature = ProjectFeature.PARAMETERS
), ProjectRight
