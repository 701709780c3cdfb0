package circlet.common.permissions

/**
 * The kind of context a role is defined in.
 */
enum class PermissionContextType {
    /**
     * GLOBAL is for organization-wide roles; the others are for a role of one document or folder.
     */
    GLOBAL,
    DOCUMENT,
    DOCUMENT_FOLDER
}
