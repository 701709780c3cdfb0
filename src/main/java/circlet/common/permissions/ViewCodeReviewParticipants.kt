/*
 * Declares a project right to view code review participants; it shares the CodeReviewComments
 * group with the comment right but, unlike it, applies to children.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewCodeReviewParticipants : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.CodeReview.ViewParticipants"),
    description = "View code review participants",
    group = RightGroup.CodeReviewComments,
    includedRights = listOf(ViewProject),
    projectFeature = ProjectFeature.CODE_REVIEWS,
    appliesToChildren = true
), ProjectRight {
    /**
     * Uses the same PROJECT_CHATS_GRANULAR_RIGHTS flag as ViewCodeReviewComments and
     * ViewIssueParticipants.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
