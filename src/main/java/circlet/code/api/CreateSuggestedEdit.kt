package circlet.code.api

import circlet.common.permissions.ProjectFeature
import circlet.common.permissions.ProjectRight
import circlet.common.permissions.RightGroup
import circlet.common.permissions.RightImpl
import circlet.common.permissions.RightType
import circlet.common.permissions.ViewCodeReview
import circlet.platform.api.permissions.UniqueRightCode

/**
 * Creating code discussions that suggest an edit.
 */
object CreateSuggestedEdit : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Project.CodeReview.CreateSuggestedEdit"),
    description = "Suggest edits in code reviews",
    group = RightGroup.CodeReview,
    includedRights = listOf(ViewCodeReview),
    projectFeature = ProjectFeature.CODE_REVIEWS
), ProjectRight
