/*
 * A singleton (JsonElement, CallContext) function that passes the reply and call context to
 * parse_Batch_Ref_TD_Team and returns that Batch of team refs unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object TeamsProxyQueryClosure2 : (JsonElement, CallContext) -> Batch<Ref<TD_Team>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<TD_Team>> = parse_Batch_Ref_TD_Team(json, context)
}
