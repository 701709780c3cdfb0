/*
 * Describes the fixed roles for a document folder through a sealed base that pins the context to
 * DOCUMENT_FOLDER and reports immutable rights, with one singleton per role. Each role passes its
 * own code and display text. Both roles have explicit membership, accept folder and document right
 * types, and have no legacy code or category.
 */
package circlet.common.permissions

sealed class PredefinedDocumentFolderRoleDescriptor(
    override val code: RoleCode,
    override val title: String,
    override val description: String,
    override val membershipType: PermissionRoleMembershipType,
    override val acceptedRightTypes: Set<RightType>,
    override val oldCode: String?,
    override val oldCategory: String?,
) : PredefinedRoleDescriptor() {

    override val contextType = PermissionContextType.DOCUMENT_FOLDER

    /**
     * This is set once in the base and neither role overrides it, so both the editor and the
     * viewer report true.
     */
    override val immutableRights = true

    object DocumentFolderEditor : PredefinedDocumentFolderRoleDescriptor(
        code = RoleCode("DocumentFolder.Editor"),
        title = "Document Folder Editor",
        description = "This role defines which permissions are available to document folder editor",
        membershipType = PermissionRoleMembershipType.EXPLICIT,
        acceptedRightTypes = setOf(
            RightType.DocumentFolder,
            RightType.Document,
        ),
        oldCode = null,
        oldCategory = null,
    )

    object DocumentFolderViewer : PredefinedDocumentFolderRoleDescriptor(
        code = RoleCode("DocumentFolder.Viewer"),
        title = "Document Folder Viewer",
        description = "This role defines which permissions are available to document folder viewer",
        membershipType = PermissionRoleMembershipType.EXPLICIT,
        acceptedRightTypes = setOf(
            RightType.DocumentFolder,
            RightType.Document,
        ),
        oldCode = null,
        oldCategory = null,
    )

}
