/*
 * A singleton (JsonElement, CallContext) function that returns GlobalNotificationSettings built by
 * parse_GlobalNotificationSettings, the parser the getNotificationSettings closure uses.
 */
package circlet.client.api.impl

import circlet.client.api.GlobalNotificationSettings
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SettingsProxyNotificationSettingsClosure2 : (JsonElement, CallContext) -> GlobalNotificationSettings {
    override fun invoke(json: JsonElement, context: CallContext): GlobalNotificationSettings = parse_GlobalNotificationSettings(json, context)
}
