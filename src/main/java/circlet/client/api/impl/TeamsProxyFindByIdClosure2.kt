/*
 * A singleton (JsonElement, CallContext) function that returns a nullable TD_Team Ref from
 * parse_RefNullable_TD_Team, so callers must handle a null result.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamsProxyFindByIdClosure2 : (JsonElement, CallContext) -> Ref<TD_Team>? {
    override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Team>? = parse_RefNullable_TD_Team(json, context)
}
