/*
 * Declares the project right for viewing reactions to issue comments, tied to
 * ProjectFeature.ISSUES.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

import runtime.featureFlags.FeatureFlag

/**
 * Group passed unqualified; includedRights names ViewIssues and ViewProject.
 */
object ViewReactionsToIssueComments : RightImpl(
        RightType.Project,
        UniqueRightCode("Project.Issues.ViewReactions"),
        "View reactions to issue comments",
        null,
        IssueComments,
        includedRights = listOf(ViewIssues, ViewProject),
        projectFeature = ProjectFeature.ISSUES
), ProjectRight {
    /**
     * Flag shared with ViewReactionsToCodeReviewComments.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
