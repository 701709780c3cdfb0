/*
 * A stateless singleton function that converts a JSON element into a TD_WorkingDays, passing the
 * element and call context unchanged to parse_TD_WorkingDays.
 */
package circlet.client.api.impl

import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyCreateWorkingDaysClosure2 : Function2<JsonElement, CallContext, TD_WorkingDays> {
    override operator fun invoke(json: JsonElement, context: CallContext) : TD_WorkingDays {
        return parse_TD_WorkingDays(json, context)
    }
}
