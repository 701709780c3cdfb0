/*
 * Declares a deprecated project right for folder content; its included rights, ViewBook and
 * ViewDocuments, both reach ViewFoldersMetadata and ViewProject through their own included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

@Deprecated("In favour of ViewDocument")
object ViewBookItems : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Book.Items.View"),
    description = "View folder content",
    group = RightGroup.Books,
    deprecated = true,
    appliesToChildren = true,
    includedRights = listOf(ViewBook, ViewDocuments),
    projectFeature = ProjectFeature.DOCUMENTS
), ProjectRight
