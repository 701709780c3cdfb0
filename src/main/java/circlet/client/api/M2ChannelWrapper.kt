package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref

/**
 * A record that stands for a channel in an arena of channel lists; its id is the channel's id.
 */
interface M2ChannelWrapper : ARecord {
    /**
     * The referenced channel's id is the same as this wrapper's id.
     */
    val channel: Ref<M2ChannelRecord>
}
