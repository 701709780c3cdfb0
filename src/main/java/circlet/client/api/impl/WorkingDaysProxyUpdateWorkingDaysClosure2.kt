/*
 * Parses a JSON element into one TD_WorkingDays by passing it and the call context to
 * parse_TD_WorkingDays.
 */
package circlet.client.api.impl

import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object WorkingDaysProxyUpdateWorkingDaysClosure2 : (JsonElement, CallContext) -> TD_WorkingDays {
    override fun invoke(json: JsonElement, context: CallContext): TD_WorkingDays = parse_TD_WorkingDays(json, context)
}
