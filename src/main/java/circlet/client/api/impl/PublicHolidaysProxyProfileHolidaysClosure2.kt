/*
 * A singleton (JsonElement, CallContext) function that turns the JSON reply into an Array of
 * PublicHoliday through parse_Array_PublicHoliday with the context.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHoliday
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PublicHolidaysProxyProfileHolidaysClosure2 : (JsonElement, CallContext) -> Array<PublicHoliday> {
    override fun invoke(json: JsonElement, context: CallContext): Array<PublicHoliday> = parse_Array_PublicHoliday(json, context)
}
