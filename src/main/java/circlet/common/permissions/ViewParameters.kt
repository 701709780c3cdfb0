package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Depends on ViewProject and is tied to the PARAMETERS project feature.
 */
object ViewParameters : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.Params.View"),
        "View project parameters",
        null,
        RightGroup.ProjectParameters,
        dependsOn = listOf(ViewProject),
        exclusiveFeature = ProjectFeature.PARAMETERS
), ProjectRight
