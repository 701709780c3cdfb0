/*
 * A singleton (JsonElement, CallContext) function that returns the PublicHoliday parsed from the
 * reply by parse_PublicHoliday, with the context passed through.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHoliday
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PublicHolidaysProxyUpdateHolidayClosure2 : (JsonElement, CallContext) -> PublicHoliday {
    override fun invoke(json: JsonElement, context: CallContext): PublicHoliday = parse_PublicHoliday(json, context)
}
