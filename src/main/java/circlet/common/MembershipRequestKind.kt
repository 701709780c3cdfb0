package circlet.common

/**
 * Kind of membership change being requested: joining or leaving.
 */
enum class MembershipRequestKind {
    /** New membership */
    Join,

    /** Removal of existing membership. */
    Leave,
}
