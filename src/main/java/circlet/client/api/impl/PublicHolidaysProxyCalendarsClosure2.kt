/*
 * A singleton (JsonElement, CallContext) function that passes the reply to
 * parse_Batch_Ref_PublicHolidayCalendarRecord and returns that Batch of calendar record refs, so
 * its parsing matches the other calendar closures.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHolidayCalendarRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object PublicHolidaysProxyCalendarsClosure2 : (JsonElement, CallContext) -> Batch<Ref<PublicHolidayCalendarRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<PublicHolidayCalendarRecord>> = parse_Batch_Ref_PublicHolidayCalendarRecord(json, context)
}
