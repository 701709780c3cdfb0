package circlet.common.permissions

/**
 * The code a role is known by, e.g. "Global.Admin".
 */
data class RoleCode(val value: String)
