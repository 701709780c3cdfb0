/*
 * Extends the message list provider contract with a running total of messages and an unread count.
 * By default it supplies a FilteredReadingStrategy for subscribed channels.
 */
package circlet.m2.channel

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.reading.FilteredReadingStrategy
import circlet.m2.channel.reading.ReadingStrategy
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

interface FilteredMessageListProvider : M2MessageListProvider {
    val totalMessages: Property<Int>

    fun totalUnreadCount(lifetime: Lifetime, messages: M2MessageListReadonlyVm): Property<Int>

    override fun readingStrategy(
        lifetime: Lifetime,
        client: KCircletClient,
        meId: String,
        arenaContacts: ClientArena,
        contactProp: Property<ChatContactRecord?>,
        messages: M2MessageListReadonlyVm,
        isSubscribed: Boolean
    ): ReadingStrategy? {
        // Unsubscribed channels get no strategy. Passing this provider lets the strategy reach its
        // counts.
        return if (isSubscribed) FilteredReadingStrategy(lifetime, client, contactProp, messages, this) else null
    }
}
