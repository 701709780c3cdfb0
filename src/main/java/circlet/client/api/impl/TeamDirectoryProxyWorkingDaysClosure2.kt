/*
 * A stateless singleton function that parses the reply into an Array of TD_WorkingDays through
 * parse_Array_TD_WorkingDays with the context.
 */
package circlet.client.api.impl

import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyWorkingDaysClosure2 : (JsonElement, CallContext) -> Array<TD_WorkingDays> {
    override fun invoke(json: JsonElement, context: CallContext): Array<TD_WorkingDays> = parse_Array_TD_WorkingDays(json, context)
}
