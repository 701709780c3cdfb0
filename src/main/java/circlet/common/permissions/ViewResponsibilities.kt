/*
 * Declares the project right for viewing responsibilities; it sets no projectFeature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * includedRights lists ViewProject.
 */
object ViewResponsibilities : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.Responsibilities.View"),
        "View responsibilities",
        null,
        RightGroup.ProjectResponsibilities,
        includedRights = listOf(ViewProject)
), ProjectRight
