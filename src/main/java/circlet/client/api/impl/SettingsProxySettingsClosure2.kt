/*
 * A stateless singleton function that returns the SettingsValue that parse_SettingsValue builds
 * from the reply and context.
 */
package circlet.client.api.impl

import circlet.client.api.SettingsValue
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SettingsProxySettingsClosure2 : (JsonElement, CallContext) -> SettingsValue {
    override fun invoke(json: JsonElement, context: CallContext): SettingsValue = parse_SettingsValue(json, context)
}
