package circlet.m2.channel

import circlet.client.api.ChatHistoryRange
import circlet.client.api.LoadDirection
import circlet.client.api.MessagesRangePosition
import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.reading.ReadingStrategy
import circlet.platform.api.KDateTime
import circlet.platform.client.ClientArena
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.ObservableMap
import runtime.reactive.Property

/**
 * Where a channel view takes its messages from.
 */
interface M2MessageListProvider {
    /**
     * Tells apart the lists of one channel from different providers.
     */
    val providerKey: String

    /**
     * The messages of [messages] this list shows, as they change.
     */
    fun liveMessagesView(lifetime: Lifetime, messages: ChatMessagesContainer): ObservableMap<String, ChannelItemModel>

    /**
     * Up to [limit] messages of [channel] before [from] (Backward; the latest when null) or after it.
     */
    suspend fun load(channel: String, from: KDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange

    /**
     * Like load, but the window of up to [limit] messages is placed by [position] instead of by a
     * time and a direction.
     */
    suspend fun range(channel: String, position: MessagesRangePosition, limit: Int): ChatHistoryRange

    /**
     * How reading the list marks messages read; null when it does not.
     */
    fun readingStrategy(
        lifetime: Lifetime,
        client: KCircletClient,
        meId: String,
        arenaContacts: ClientArena,
        contactProp: Property<ChatContactRecord?>,
        messages: M2MessageListReadonlyVm,
        isSubscribed: Boolean
    ): ReadingStrategy? = null
}
