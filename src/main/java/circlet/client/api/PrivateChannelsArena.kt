package circlet.client.api

/**
 * The arena of the private channel list.
 */
object PrivateChannelsArena {
    const val prefix = "PrivateChannels"
}
