package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The kind of public and private shared channels.
 */
@ApiSerializable
class ChannelTypeShared : ChannelType {
    /**
     * Used in contact keys, so it must differ from "conversation" and "p2p".
     */
    override fun prefix(): String = "shared"
}
