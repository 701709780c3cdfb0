/*
 * A stateless Function2 singleton that converts a JsonElement and CallContext into a
 * Batch<TD_MergedEvent> through a direct call to parse_Batch_TD_MergedEvent.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MergedEvent
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object TeamDirectoryProxyMembershipEventsClosure2: Function2<JsonElement, CallContext, Batch<TD_MergedEvent>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<TD_MergedEvent> = parse_Batch_TD_MergedEvent(json, context)
}
