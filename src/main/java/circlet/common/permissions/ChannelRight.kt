package circlet.common.permissions

/**
 * A right within a chat channel.
 */
interface ChannelRight : Right
