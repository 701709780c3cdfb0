/*
 * Defines a deprecated project right for editing folder content, flagged deprecated = true and
 * including ViewBookItems and EditDocuments, its named replacement.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

@Deprecated("In favour of EditDocument")
object EditBookItems : RightImpl(
    RightType.Project, UniqueRightCode("Book.Items.Edit"), "Edit folder content",
    group = RightGroup.Books,
    deprecated = true,
    includedRights = listOf(ViewBookItems, EditDocuments),
    touchesParentPd = true,
    projectFeature = ProjectFeature.DOCUMENTS
),
    ProjectRight
