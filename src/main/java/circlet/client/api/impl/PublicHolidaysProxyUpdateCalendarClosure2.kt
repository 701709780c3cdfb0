/*
 * A stateless singleton function that turns the JSON reply into a holiday calendar record Ref
 * through parse_Ref_PublicHolidayCalendarRecord, the parser the create and alter calendar closures
 * use.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHolidayCalendarRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PublicHolidaysProxyUpdateCalendarClosure2 : (JsonElement, CallContext) -> Ref<PublicHolidayCalendarRecord> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<PublicHolidayCalendarRecord> = parse_Ref_PublicHolidayCalendarRecord(json, context)
}
