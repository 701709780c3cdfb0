package circlet.platform.api.services

import circlet.platform.api.serialization.ApiSerializable
import runtime.json.JsonObject

/**
 * Resolved records of several arenas, with the version each arena is at.
 */
@ApiSerializable
data class ResolvedRecords(val records: List<JsonObject>, val currentEtags: List<ArenaEtag>)
