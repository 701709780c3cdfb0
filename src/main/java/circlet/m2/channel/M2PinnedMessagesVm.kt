package circlet.m2.channel

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.Ref
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime

/**
 * The pinned messages of [channel], shown in its header.
 */
class M2PinnedMessagesVm(
    val lifetime: Lifetime,
    val client: KCircletClient,
    val channel: Ref<M2ChannelRecord>,
    val messages: ChatMessagesContainer
)
