/*
 * A singleton (JsonElement, CallContext) function that builds a Batch of PublicHolidayShort
 * entries from the reply through parse_Batch_PublicHolidayShort, passing the call context along.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHolidayShort
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object PublicHolidaysProxyHolidaysShortClosure2 : (JsonElement, CallContext) -> Batch<PublicHolidayShort> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<PublicHolidayShort> = parse_Batch_PublicHolidayShort(json, context)
}
