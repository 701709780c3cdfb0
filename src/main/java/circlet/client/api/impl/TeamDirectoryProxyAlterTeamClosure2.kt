/*
 * A stateless singleton function that converts a JSON element into a Ref<TD_Team>, passing the
 * element and call context unchanged to parse_Ref_TD_Team.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Team
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object TeamDirectoryProxyAlterTeamClosure2 : Function2<JsonElement, CallContext, Ref<TD_Team>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Ref<TD_Team> {
        return parse_Ref_TD_Team(json, context)
    }
}
