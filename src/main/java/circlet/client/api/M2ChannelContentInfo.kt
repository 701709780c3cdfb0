package circlet.client.api

import circlet.common.PredefinedMention
import circlet.platform.api.RefResolver

/**
 * What a kind of channel allows, and the mentions it offers on its own.
 */
interface M2ChannelContentInfo {
    val canHavePinnedMessages: Boolean
    val canHaveThreads: Boolean
    /**
     * The resolver may be null, so an implementation has to cope without one.
     */
    fun predefinedMentions(resolver: RefResolver?): List<PredefinedMention>?
}
