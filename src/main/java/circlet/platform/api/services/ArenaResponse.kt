package circlet.platform.api.services

import circlet.platform.api.serialization.ApiSerializable
import runtime.json.JsonObject

/**
 * The answer about one arena: its changed [Update.records] since the client's etag (all of them
 * when [Update.full]), or why there are none.
 */
@ApiSerializable
sealed class ArenaResponse {
    abstract val arenaId: String

    data class FailedToConnect(override val arenaId: String) : ArenaResponse()

    /**
     * Too much changed to send; the client reloads the arena from [actualEtag].
     */
    data class TooManyUpdates(override val arenaId: String, val actualEtag: String) : ArenaResponse()

    /**
     * etag is the version these records bring the arena to; with full false, they are only the
     * changes.
     */
    data class Update(override val arenaId: String, val etag: String, val records: List<JsonObject>, val full: Boolean) : ArenaResponse()
}
