/*
 * Turns JSON and its call context into an RdHealth by delegating to parse_RdHealth.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.RdHealth
import runtime.json.JsonElement

internal object ParserFunctionsParseRefRdHealthClosure : (JsonElement, CallContext) -> RdHealth {
    override fun invoke(json: JsonElement, context: CallContext): RdHealth = json.parse_RdHealth(context)
}
