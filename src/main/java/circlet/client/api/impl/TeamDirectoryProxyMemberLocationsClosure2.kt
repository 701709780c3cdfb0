/*
 * A stateless function object that turns a JsonElement with its CallContext into a
 * Batch<TD_MemberLocation>, returning exactly the result of parse_Batch_TD_MemberLocation.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object TeamDirectoryProxyMemberLocationsClosure2: Function2<JsonElement, CallContext, Batch<TD_MemberLocation>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<TD_MemberLocation> = parse_Batch_TD_MemberLocation(json, context)
}
