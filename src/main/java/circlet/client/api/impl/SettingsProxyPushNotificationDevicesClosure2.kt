/*
 * A stateless singleton function that turns the reply into a List of DTO_PushNotificationDevice by
 * calling parse_List_DTO_PushNotificationDevice with the call context.
 */
package circlet.client.api.impl

import circlet.client.api.DTO_PushNotificationDevice
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SettingsProxyPushNotificationDevicesClosure2 : (JsonElement, CallContext) -> List<DTO_PushNotificationDevice> {
    override fun invoke(json: JsonElement, context: CallContext): List<DTO_PushNotificationDevice> = parse_List_DTO_PushNotificationDevice(json, context)
}
