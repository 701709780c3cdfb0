package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to open code reviews and merge requests; includes viewing them.
 */
object CreateCodeReview : RightImpl(
    RightType.Project, UniqueRightCode("Project.CodeReview.Create"),
    description = "Create code reviews",
    group = RightGroup.CodeReview,
    includedRights = listOf(ViewCodeReview),
    projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight
