package circlet.common.permissions

import circlet.platform.api.permissions.UniqueRightCode

/**
 * Document-scoped right that includes ViewDocuments and requires the DOCUMENTS feature.
 */
object EditDocuments : RightImpl<DocumentRight>(
    RightType.Document, UniqueRightCode("Documents.Edit"), "Edit documents",
    groupUiName = RightGroup.Documents,
    includedRights = listOf(ViewDocuments),
    requiredFeature = ProjectFeature.DOCUMENTS,
    touchesParentPd = true
),
    DocumentRight
