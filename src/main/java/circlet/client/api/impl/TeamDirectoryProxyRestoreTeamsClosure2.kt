/*
 * Parses a JSON element into a List of TD_Team references; all the work happens in
 * parse_List_Ref_TD_Team, which receives the same context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyRestoreTeamsClosure2 : (JsonElement, CallContext) -> List<Ref<TD_Team>> {
  override fun invoke(json: JsonElement, context: CallContext): List<Ref<TD_Team>> {
    return parse_List_Ref_TD_Team(json, context)
  }
}
