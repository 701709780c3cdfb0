package circlet.platform.api.services

import circlet.platform.api.serialization.ApiSerializable

/**
 * The version [currentEtag] an arena has reached.
 */
@ApiSerializable
data class ArenaEtag(val arenaId: String, val currentEtag: String)
