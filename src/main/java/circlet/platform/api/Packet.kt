package circlet.platform.api

import circlet.platform.api.services.ArenaResponse
import runtime.FailureInfo
import runtime.json.JsonElement

/**
 * One message of the websocket protocol, either way: a request, its reply or a push. [id] pairs a
 * reply with its request (0 for pushes); [mid] is the client's metrics session and [mac] the UI
 * action that caused the request; [updates] are arena changes the call made.
 */
class Packet(
    val id: Int,
    val path: String,
    val payload: JsonElement,
    val mid: String? = null,
    val mac: String? = null,
    val failure: FailureInfo? = null,
    val stats: ServerStats? = null,
    val limitsTokensRemaining: Long? = null,
    val meta: PacketMeta? = null,
    val updates: Array<ArenaResponse.Update>? = null,
    val epoch: Long? = null
)
