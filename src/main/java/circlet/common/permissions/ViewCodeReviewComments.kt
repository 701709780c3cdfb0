/*
 * Declares a project right to view code review comments; unlike ViewCodeReview, it includes
 * ViewProject rather than VcsRead and does not apply to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewCodeReviewComments : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.CodeReview.ViewComments"),
    description = "View code review comments",
    group = RightGroup.CodeReviewComments,
    appliesToChildren = false,
    includedRights = listOf(ViewProject),
    projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight {
    /**
     * Ties the right to PROJECT_CHATS_GRANULAR_RIGHTS, the flag also set on the code review
     * participant and issue participant rights.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
