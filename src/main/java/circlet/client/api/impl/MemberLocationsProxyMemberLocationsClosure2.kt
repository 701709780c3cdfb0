/*
 * Converts a JSON element and call context into a Batch of TD_MemberLocation as a singleton
 * function object, passing both arguments unchanged to parse_Batch_TD_MemberLocation.
 */
package circlet.client.api.impl

import circlet.client.api.TD_MemberLocation
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object MemberLocationsProxyMemberLocationsClosure2 : (JsonElement, CallContext) -> Batch<TD_MemberLocation> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<TD_MemberLocation> = parse_Batch_TD_MemberLocation(json, context)
}
