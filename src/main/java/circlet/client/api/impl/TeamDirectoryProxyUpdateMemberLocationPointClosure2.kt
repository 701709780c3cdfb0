/*
 * Parses a JSON element into a non-null reference to a TD_LocationMapPoint, forwarding both the
 * element and the call context to parse_Ref_TD_LocationMapPoint.
 */
package circlet.client.api.impl

import circlet.client.api.TD_LocationMapPoint
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyUpdateMemberLocationPointClosure2 : (JsonElement, CallContext) -> Ref<TD_LocationMapPoint> {
  override fun invoke(json: JsonElement, context: CallContext): Ref<TD_LocationMapPoint> {
    return parse_Ref_TD_LocationMapPoint(json, context)
  }
}
