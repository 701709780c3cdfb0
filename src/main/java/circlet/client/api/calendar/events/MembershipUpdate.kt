package circlet.client.api.calendar.events

import circlet.client.api.TD_Membership
import circlet.platform.api.KotlinXDate

/**
 * A membership change on [date], day [day] of the window. For a move, [membership] is the one left
 * and [nextMembership] the one joined.
 */
class MembershipUpdate(
    val day: Int,
    val date: KotlinXDate,
    val membership: TD_Membership,
    val change: MembershipChange,
    val nextMembership: TD_Membership? = null
) {
    /**
     * Example: membership "m1" left gives "m1-Left-membership"; a move to "m2" gives
     * "m1-m2-membership".
     */
    val id: String
        get() = "${membership.id}-${nextMembership?.id ?: change.name}-membership"

    /**
     * Holds one membership, or two when [nextMembership] is set.
     */
    fun toMembershipPair(): List<TD_Membership> = listOfNotNull(membership, nextMembership)
}
