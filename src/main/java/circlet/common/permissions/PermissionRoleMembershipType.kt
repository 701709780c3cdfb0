package circlet.common.permissions

/**
 * EXPLICIT roles have members added by hand; IMPLICIT ones follow from another relation
 * (organization membership, team lead, manager ...).
 */
enum class PermissionRoleMembershipType {
    /**
     * Members of an EXPLICIT role are edited directly; those of an IMPLICIT role are derived.
     */
    EXPLICIT,
    IMPLICIT
}
