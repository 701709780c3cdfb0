/*
 * Turns a response packet into a ParseResult. A fresh call context is built, and the payload is
 * parsed inside a timing event unless its string value is null, in which case the result is null.
 * The elapsed client time is stored in the stats, and the tracker is told of success before the
 * result and context are returned.
 */
package circlet.platform.client

import circlet.platform.api.CallContext
import circlet.platform.api.Packet
import circlet.platform.api.UserTiming
import circlet.platform.api.nowMs
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.isValue
import runtime.json.stringValue

class ApiServiceMakeCallRspClosure2x1(
    private val owner: ApiService,
    private val serviceName: String,
    private val methodName: String,
    private val started: Long,
    private val call: ApiTracker.Call,
    private val parse: (JsonElement, CallContext) -> Any?
) : (Packet) -> ParseResult<*> {

    override fun invoke(packet: Packet): ParseResult<*> {
        val ctx = CallContext(owner)
        val result = if (packet.payload.isValue && packet.payload.asValue().stringValue() == "null") {
            null
        } else {
            UserTiming.event("UI:parse:$serviceName/$methodName") {
                parse(packet.payload, ctx)
            }
        }

        // Stats are optional, so when they are absent no client time is recorded.
        packet.stats?.clientTime = (nowMs - started)

        call.doneSuccessfully(packet.stats, packet.payload, packet.updates, result)

        return ParseResult(result, ctx)
    }
}
