package circlet.client.api.calendar.events

/**
 * A member joined a team, left one, or did both on one day (moved).
 */
enum class MembershipChange {
    /**
     * A Moved update carries both memberships in one MembershipUpdate.
     */
    Joined, Left, Moved
}
