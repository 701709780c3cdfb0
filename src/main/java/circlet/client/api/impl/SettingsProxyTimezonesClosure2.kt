/*
 * A singleton (JsonElement, CallContext) function that turns the JSON reply into an Array of
 * ATimeZoneWithOffset through parse_Array_ATimeZoneWithOffset.
 */
package circlet.client.api.impl

import circlet.platform.api.ATimeZoneWithOffset
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SettingsProxyTimezonesClosure2 : (JsonElement, CallContext) -> Array<ATimeZoneWithOffset> {
    override fun invoke(json: JsonElement, context: CallContext): Array<ATimeZoneWithOffset> = parse_Array_ATimeZoneWithOffset(json, context)
}
