package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The kind of group conversations between members.
 */
@ApiSerializable
class ChannelTypeConversation : ChannelType {
    /**
     * Used in contact keys, so it must differ from "p2p" and "shared".
     */
    override fun prefix(): String = "conversation"
}
