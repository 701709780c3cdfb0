/*
 * Describes the fixed roles for a single document through a sealed base that pins the context to
 * DOCUMENT and reports immutable rights, while each singleton supplies its code and text. Both
 * roles have explicit membership, accept only document rights and have no legacy code or category.
 */
package circlet.common.permissions

sealed class PredefinedDocumentRoleDescriptor(
    override val code: RoleCode,
    override val title: String,
    override val description: String,
    override val membershipType: PermissionRoleMembershipType,
    override val acceptedRightTypes: Set<RightType>,
    override val oldCode: String?,
    override val oldCategory: String?,
) : PredefinedRoleDescriptor() {

    override val contextType = PermissionContextType.DOCUMENT

    override val immutableRights = true

    /**
     * Its settings differ from DocumentViewer only in code, title and description.
     */
    object DocumentEditor : PredefinedDocumentRoleDescriptor(
        code = RoleCode("Document.Editor"),
        title = "Document Editor",
        description = "This role defines which permissions are available to document editor",
        membershipType = PermissionRoleMembershipType.EXPLICIT,
        acceptedRightTypes = setOf(
            RightType.Document,
        ),
        oldCode = null,
        oldCategory = null,
    )

    object DocumentViewer : PredefinedDocumentRoleDescriptor(
        code = RoleCode("Document.Viewer"),
        title = "Document Viewer",
        description = "This role defines which permissions are available to document viewer",
        membershipType = PermissionRoleMembershipType.EXPLICIT,
        acceptedRightTypes = setOf(
            RightType.Document,
        ),
        oldCode = null,
        oldCategory = null,
    )

}
