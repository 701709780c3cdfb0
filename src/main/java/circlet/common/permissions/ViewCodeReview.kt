/*
 * Declares a project right to view code reviews under CODE_REVIEWS, with VcsRead as its only
 * included right.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewCodeReview : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.CodeReview.View"),
    description = "View code reviews",
    group = RightGroup.CodeReview,
    includedRights = listOf(VcsRead),
    projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight
