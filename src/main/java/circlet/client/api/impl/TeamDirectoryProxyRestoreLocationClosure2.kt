/*
 * Parses a JSON element into a non-null TD_Location reference through parse_Ref_TD_Location,
 * passing the call context along unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyRestoreLocationClosure2 : (JsonElement, CallContext) -> Ref<TD_Location> {
  override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Location> {
    return parse_Ref_TD_Location(json, context)
  }
}
