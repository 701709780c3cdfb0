package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The kind of direct chats between two members.
 */
@ApiSerializable
class ChannelTypeP2P : ChannelType {
    /**
     * Used in contact keys, so it must differ from "conversation" and "shared".
     */
    override fun prefix(): String = "p2p"
}
