/*
 * Declares a document-scoped right to view documents that includes ViewFoldersMetadata, which in
 * turn includes ViewProject.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewDocuments : RightImpl(
    RightType.Document, UniqueRightCode("Documents.View"), description = "View documents",
    group = RightGroup.Documents,
    appliesToChildren = true,
    includedRights = listOf(ViewFoldersMetadata),
    projectFeature = ProjectFeature.DOCUMENTS
), DocumentRight
