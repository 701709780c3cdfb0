/*
 * Declares the project right for viewing reactions to code review comments.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

import runtime.featureFlags.FeatureFlag

/**
 * includedRights lists ViewCodeReviewComments but not ViewProject, unlike
 * ViewReactionsToIssueComments.
 */
object ViewReactionsToCodeReviewComments : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.CodeReview.ViewReactions"),
        "View reactions to comments in code reviews",
        null,
        RightGroup.CodeReviewComments,
        includedRights = listOf(ViewCodeReviewComments),
        projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight {
    /**
     * Same flag as ViewReactionsToIssueComments.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
