/*
 * Supplies a channel's message history by passing each request to the M2 service inside backoff,
 * withFullResolve and a UserTiming event named after the channel. The live view is the container's
 * own view, taken without filtering.
 */
package circlet.m2.channel

import circlet.client.api.ChannelIdentifier
import circlet.client.api.ChatHistoryRange
import circlet.client.api.LoadDirection
import circlet.client.api.M2
import circlet.client.api.MessagesRangePosition
import circlet.platform.api.KDateTime
import circlet.platform.api.UserTiming
import circlet.platform.client.circlet.platform.client.arenas.withFullResolve
import libraries.coroutines.extra.Lifetime
import runtime.async.backoff
import runtime.dataContext.FeatureFlagsProvider
import runtime.reactive.ObservableMap

internal class DefaultMessageListProvider(internal val m2: M2, private val featureFlags: FeatureFlagsProvider) : M2MessageListProvider {
    override val providerKey = "default"

    override fun liveMessagesView(lifetime: Lifetime, messages: ChatMessagesContainer): ObservableMap<String, ChannelItemModel> = messages.view

    override suspend fun load(channel: String, from: KDateTime?, limit: Int, direction: LoadDirection): ChatHistoryRange {
        return backoff {
            withFullResolve {
                // The event name joins the operation and the channel id, so channel abc is timed
                // as load2_abc.
                UserTiming.event("load2_$channel") {
                    m2.load2(channel, from, limit, direction)
                }
            }
        }
    }

    override suspend fun range(channel: String, position: MessagesRangePosition, limit: Int): ChatHistoryRange {
        return backoff {
            withFullResolve {
                UserTiming.event("range_$channel") {
                    // range2 takes a ChannelIdentifier rather than the bare string that load2
                    // takes, so the id is wrapped as ChannelIdentifier.Id.
                    m2.range2(ChannelIdentifier.Id(channel), position, limit)
                }
            }
        }
    }

}
