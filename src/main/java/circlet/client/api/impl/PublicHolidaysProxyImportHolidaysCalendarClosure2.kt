/*
 * A stateless singleton function that returns the reply as a String through parse_String.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object PublicHolidaysProxyImportHolidaysCalendarClosure2 : (JsonElement, CallContext) -> String {
    override fun invoke(json: JsonElement, context: CallContext): String = parse_String(json, context)
}
