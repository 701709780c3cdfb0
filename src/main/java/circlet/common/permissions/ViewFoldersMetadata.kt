/*
 * Declares a document-folder right to view folder metadata that includes ViewProject;
 * ViewDocuments and ViewBook both list it among their included rights.
 */
package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

object ViewFoldersMetadata : RightImpl(
    RightType.DocumentFolder, UniqueRightCode("DocumentFolders.ViewMetadata"),
    description = "View folder metadata",
    group = RightGroup.Documents,
    appliesToChildren = true,
    includedRights = listOf(ViewProject),
    projectFeature = ProjectFeature.DOCUMENTS
), DocumentFolderRight
