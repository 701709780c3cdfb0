/*
 * Turns a JSON element into a Batch of TD_ProfileWorkingDays by delegating, with the call context,
 * to parse_Batch_TD_ProfileWorkingDays; the object keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.td.TD_ProfileWorkingDays
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object WorkingDaysProxyAllWorkingDaysClosure2 : (JsonElement, CallContext) -> Batch<TD_ProfileWorkingDays> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<TD_ProfileWorkingDays> = parse_Batch_TD_ProfileWorkingDays(json, context)
}
