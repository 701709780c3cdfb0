package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Project right to comment in code review discussions; includes reading them.
 */
object PostCodeReviewComments : RightImpl(
    RightType.Project, UniqueRightCode("Project.CodeReview.PostComments"),
    description = "Post code review comments",
    group = RightGroup.CodeReviewComments,
    includedRights = listOf(ViewCodeReviewComments),
    projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight
