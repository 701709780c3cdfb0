/*
 * Parses a JSON element into a non-null TD_Location reference with parse_Ref_TD_Location, the same
 * parser the restore-location closure uses.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Location
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyUpdateLocationClosure2 : (JsonElement, CallContext) -> Ref<TD_Location> {
  override fun invoke(json: JsonElement, context: CallContext): Ref<TD_Location> {
    return parse_Ref_TD_Location(json, context)
  }
}
