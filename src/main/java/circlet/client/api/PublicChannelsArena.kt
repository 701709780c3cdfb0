package circlet.client.api

/**
 * The arena of the public channel list.
 */
object PublicChannelsArena {
    /**
     * The prefix that names the public channel list's arena.
     */
    const val prefix = "PublicChannels"
}
