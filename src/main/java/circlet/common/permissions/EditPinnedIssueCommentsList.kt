/*
 * Defines the project right to pin or unpin issue comments, including ViewIssues and ViewProject
 * and tied to the ISSUES project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode
import runtime.featureFlags.FeatureFlag

object EditPinnedIssueCommentsList :
    RightImpl(RightType.Project, UniqueRightCode("Project.Issues.EditPinnedCommentsList"), "Pin or unpin issue comments",
                            group = IssueComments,
                            includedRights = listOf(ViewIssues, ViewProject),
                            touchesParentPd = true,
                            projectFeature = ProjectFeature.ISSUES
        ),
    ProjectRight
{
    // Overrides featureFlag so this right is associated with the PROJECT_CHATS_GRANULAR_RIGHTS
    // flag from AppFeatureFlag.
    override val featureFlag: FeatureFlag = AppFeatureFlag.PROJECT_CHATS_GRANULAR_RIGHTS
}
