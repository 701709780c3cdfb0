package circlet.platform.api.services

import circlet.platform.api.serialization.ApiSerializable
import runtime.json.JsonObject

/**
 * Records of one arena, at the version [arenaEtag].
 */
@ApiSerializable
data class ResolveRefsResponse(val records: List<JsonObject>, val arenaEtag: ArenaEtag)
