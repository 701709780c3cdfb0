package circlet.platform.api.services

import circlet.platform.api.serialization.ApiSerializable

/**
 * Asks for the changes of an arena since [etag], or for all of it when [loadFully].
 */
@ApiSerializable
data class LoadArenaRequest(val arenaId: String, val etag: String, val loadFully: Boolean)
