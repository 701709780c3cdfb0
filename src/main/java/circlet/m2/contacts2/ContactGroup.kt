package circlet.m2.contacts2

import circlet.m2.GroupIcon

/**
 * A group of the contact list: the contacts [filter] accepts, under [name].
 */
data class ContactGroup(val id: String, val name: String, val filter: ContactFilter, val icon: GroupIcon)
