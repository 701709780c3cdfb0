package circlet.platform.client

/**
 * Why records of an arena changed.
 */
enum class UpdateKind {
    /** Fetched from the server to resolve refs. */
    REF_RESOLVED,
    /** Sent by the server: in a call's reply or when the arena was loaded. */
    UPDATE,
    /** Changed on the client ahead of the server. */
    OPTIMISTIC
}
