/*
 * Parses a JSON element into a Batch of TD_WorkingDays by handing it and the call context to
 * parse_Batch_TD_WorkingDays.
 */
package circlet.client.api.impl

import circlet.client.api.td.TD_WorkingDays
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object WorkingDaysProxyWorkingDaysClosure2 : (JsonElement, CallContext) -> Batch<TD_WorkingDays> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<TD_WorkingDays> = parse_Batch_TD_WorkingDays(json, context)
}
