package circlet.platform.client.arenas

/**
 * The version of an arena's contents, as the server names it.
 */
data class Etag(val value: String)

/**
 * Wraps a version string from the server, such as an update's etag.
 */
fun etag(value: String): Etag = Etag(value)
