package circlet.platform.api.permissions

/**
 * The code a right is known by on the server, e.g. "Channel.PostMessages".
 */
data class UniqueRightCode(val value: String)
