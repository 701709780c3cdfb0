package circlet.client.api

/**
 * A kind of channel. [prefix] names the kind in contact keys and in ChatContactRecord.channelType.
 */
interface ChannelType {
    /**
     * Changing a returned value breaks contact keys already built with it.
     */
    fun prefix(): String
}
