package circlet.m2.channel.reading

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.channel.FilteredMessageListProvider
import circlet.m2.channel.M2MessageListReadonlyVm
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Property

/**
 * Reading of a list that shows only some of a channel's messages, as [provider] picks them.
 */
class FilteredReadingStrategy(
    val lifetime: Lifetime,
    val client: KCircletClient,
    val contactProp: Property<ChatContactRecord?>,
    val messages: M2MessageListReadonlyVm,
    val provider: FilteredMessageListProvider
) : ReadingStrategy
