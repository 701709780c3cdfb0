package circlet.m2.contacts2

import circlet.client.api.ChannelTypeP2P

/**
 * The channel types of contacts (see ChatContactRecord.channelType), where a contact may have no
 * channel yet.
 */
object ContactChannelTypes {
    /**
     * Computed from the type class, so it is a val rather than a const.
     */
    val P2P = ChannelTypeP2P().prefix()
    const val APP = "app"
    const val THREAD = "thread"
}
