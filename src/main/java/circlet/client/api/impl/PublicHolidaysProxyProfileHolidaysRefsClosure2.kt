/*
 * A stateless singleton function that parses the reply into an Array of holiday record Refs, not
 * whole holidays, by calling parse_Array_Ref_PublicHolidayRecord with the context.
 */
package circlet.client.api.impl

import circlet.client.api.PublicHolidayRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object PublicHolidaysProxyProfileHolidaysRefsClosure2 : (JsonElement, CallContext) -> Array<Ref<PublicHolidayRecord>> {
    override fun invoke(json: JsonElement, context: CallContext): Array<Ref<PublicHolidayRecord>> = parse_Array_Ref_PublicHolidayRecord(json, context)
}
