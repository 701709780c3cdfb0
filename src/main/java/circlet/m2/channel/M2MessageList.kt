package circlet.m2.channel

/**
 * The loaded part of a channel's history, oldest first; [hasPrev] when older messages remain on
 * the server.
 */
data class M2MessageList(val hasPrev: Boolean, val values: List<ChannelItemModel>)
