package circlet.common.permissions

/**
 * Where a role of the legacy permission model applies. The constants are the names the server
 * takes; this client names none of them.
 */
enum class PermissionRoleScope
