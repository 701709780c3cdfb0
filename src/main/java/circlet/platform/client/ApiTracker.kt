package circlet.platform.client

import circlet.platform.api.Mark
import circlet.platform.api.PacketMeta
import circlet.platform.api.ServerStats
import circlet.platform.api.UserTiming
import circlet.platform.api.services.ArenaResponse
import circlet.platform.client.arenas.ResolveStats
import runtime.json.JsonElement
import runtime.json.JsonObject

/**
 * Times each RPC call and keeps what the server reported about it.
 */
object ApiTracker {
    class Call(val service: String, val method: String, val payload: JsonObject, val meta: PacketMeta?) {
        /**
         * The timer starts when the Call is made, so make it just before sending.
         */
        val mark: Mark = UserTiming.start("RPC:$service/$method")

        /**
         * The server's figures for the call, once its reply has come.
         */
        var stats: ServerStats? = null
            /**
             * Set only by doneSuccessfully; null for a call without a successful reply.
             */
            private set

        /**
         * Counts the resolve round trips the reply's refs take.
         */
        val resolveStats: ResolveStats? = ResolveStats()

        fun doneSuccessfully(stats: ServerStats?, payload: JsonElement, updates: Array<ArenaResponse.Update>?, result: Any?) {
            this.stats = stats
        }
    }

    /**
     * A new Call each time; the tracker itself keeps nothing.
     */
    fun record(service: String, method: String, payload: JsonObject, meta: PacketMeta?): Call =
        Call(service, method, payload, meta)
}
