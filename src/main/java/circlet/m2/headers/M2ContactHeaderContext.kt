package circlet.m2.headers

import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.ChatMessagesContainer
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetimed
import runtime.reactive.Property

/**
 * What the header of a channel or thread shows: the contact, its channel record (null until it
 * exists or has loaded) and what the kind of the channel adds ([info]).
 */
interface M2ContactHeaderContext : Lifetimed {
    val client: KCircletClient
    /**
     * Never null, unlike record: a header always has a contact.
     */
    val contact: Property<ChatContactRecord>
    val record: Property<M2ChannelRecord?>
    /**
     * Null where the kind of the channel adds nothing.
     */
    val info: M2ChannelContactInfo?
    val messagesContainer: ChatMessagesContainer
}
