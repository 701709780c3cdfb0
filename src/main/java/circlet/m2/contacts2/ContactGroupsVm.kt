/*
 * Defines the contact list's fixed groups, each a ContactTypesFilter over channel-type prefixes
 * with an empty second set. The all-chats group takes the union of the three type sets that the
 * other groups use one each, and groupSet is a property over these four defaults.
 */
package circlet.m2.contacts2

import circlet.client.api.ChannelTypeConversation
import circlet.client.api.ChannelTypeShared
import circlet.m2.GroupIcon
import circlet.ui.CircletFontIconTypeface
import runtime.reactive.Property
import runtime.reactive.property

/**
 * The groups of the contact list, each by the channel types of its contacts; null while unknown.
 */
class ContactGroupsVm {
    val groupSet: Property<Set<ContactGroup>?> = property(defaultGroups)

    companion object {
        // The shared and conversation prefixes come from type instances; the direct and thread
        // ones come from ContactChannelTypes.
        private val channelTypes = setOf(ChannelTypeShared().prefix(), ChannelTypeConversation().prefix())
        private val directTypes = setOf(ContactChannelTypes.P2P, ContactChannelTypes.APP)
        private val threadTypes = setOf(ContactChannelTypes.THREAD)

        val all = ContactGroup(
            "all", "All chats", ContactTypesFilter(channelTypes + directTypes + threadTypes, emptySet()), GroupIcon.default
        )

        // A linked set keeps insertion order: all, channels, direct, threads.
        val defaultGroups: Set<ContactGroup> = linkedSetOf(
            all,
            ContactGroup(
                "channels", "Channels", ContactTypesFilter(channelTypes, emptySet()),
                GroupIcon.FontIcon(CircletFontIconTypeface.CHATS_CHANNELS)
            ),
            ContactGroup(
                "direct", "Direct messages", ContactTypesFilter(directTypes, emptySet()),
                GroupIcon.FontIcon(CircletFontIconTypeface.CHATS_DIRECT_MESSAGE)
            ),
            ContactGroup(
                "threads", "Threads", ContactTypesFilter(threadTypes, emptySet()),
                GroupIcon.FontIcon(CircletFontIconTypeface.CHATS_THREADS)
            )
        )
    }
}
