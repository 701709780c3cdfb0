package circlet.platform.client

import circlet.platform.api.ServerStats
import circlet.platform.api.services.ArenaResponse
import runtime.json.JsonElement

/**
 * A parsed reply together with what came beside it: the server's stats and the arena records the
 * call changed.
 */
class RpcResponse<out T>(
    val value: T,
    val stats: ServerStats?,
    val updates: Array<ArenaResponse.Update>?,
    val payload: JsonElement
)
