package circlet.common.permissions

/**
 * Where a right of an application stands in a context.
 */
enum class RightStatus {
    /**
     * GRANTED is the only status in which the application holds the right.
     */
    GRANTED,
    REQUESTED,
    REJECTED,
    NONE
}
