/*
 * Defines the document-level right to edit documents, including ViewDocuments; typing it as
 * DocumentRight also makes it a DocumentFolderRight.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object EditDocuments : RightImpl(
    RightType.Document, UniqueRightCode("Documents.Edit"), "Edit documents",
    group = RightGroup.Documents,
    includedRights = listOf(ViewDocuments),
    projectFeature = ProjectFeature.DOCUMENTS,
    touchesParentPd = true
),
    DocumentRight
