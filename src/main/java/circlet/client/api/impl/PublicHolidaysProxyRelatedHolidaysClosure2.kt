/*
 * A singleton (JsonElement, CallContext) function that reads the reply as a Batch of PublicHoliday
 * through parse_Batch_PublicHoliday, the parser the holidays closure uses.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHoliday
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object PublicHolidaysProxyRelatedHolidaysClosure2 : (JsonElement, CallContext) -> Batch<PublicHoliday> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<PublicHoliday> = parse_Batch_PublicHoliday(json, context)
}
