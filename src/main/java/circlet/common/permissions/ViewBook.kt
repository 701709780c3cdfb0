/*
 * Declares a deprecated project right for folder metadata under DOCUMENTS, flagged both by the
 * Kotlin annotation and by deprecated = true, with ViewProject and ViewFoldersMetadata as included
 * rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

@Deprecated("In favour of ViewFolderMetadata")
object ViewBook : RightImpl(
    type = RightType.Project,
    uniqueRightCode = UniqueRightCode("Book.View"),
    description = "View folder metadata",
    group = RightGroup.Books,
    deprecated = true,
    appliesToChildren = true,
    includedRights = listOf(ViewProject, ViewFoldersMetadata),
    projectFeature = ProjectFeature.DOCUMENTS
), ProjectRight
