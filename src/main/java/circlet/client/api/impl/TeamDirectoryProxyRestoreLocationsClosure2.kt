/*
 * Parses a JSON element into a List of TD_Location references by forwarding the element and call
 * context to parse_List_Ref_TD_Location.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyRestoreLocationsClosure2 : (JsonElement, CallContext) -> List<Ref<TD_Location>> {
  override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Location>> {
    return parse_List_Ref_TD_Location(json, context)
  }
}
