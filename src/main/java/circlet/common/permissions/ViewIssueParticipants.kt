/*
 * Declares a project right to view participants in issue comment threads, listing both ViewIssues
 * and ViewProject as included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object ViewIssueParticipants : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.Issues.ViewParticipants"),
    description = "View participants in issue comment threads",
    group = IssueComments,
    appliesToChildren = true,
    includedRights = listOf(ViewIssues, ViewProject),
    projectFeature = ProjectFeature.ISSUES
), ProjectRight {
    /**
     * Shares the PROJECT_CHATS_GRANULAR_RIGHTS flag with the code review comment and code review
     * participant rights.
     */
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
