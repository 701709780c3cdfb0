/*
 * Defines the project right to edit code reviews, including ViewCodeReview and tied to the
 * CODE_REVIEWS project feature.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditCodeReview : RightImpl(
    RightType.Project, UniqueRightCode("Project.CodeReview.Edit"), "Edit code reviews",
    group = RightGroup.CodeReview,
    includedRights = listOf(ViewCodeReview),
    projectFeature = ProjectFeature.CODE_REVIEWS
),
    ProjectRight
