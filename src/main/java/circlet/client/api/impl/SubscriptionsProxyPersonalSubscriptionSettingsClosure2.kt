/*
 * A stateless singleton function that builds PersonalSubscriptionSettings from the JSON reply by
 * calling parse_PersonalSubscriptionSettings with the given call context, returning it unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyPersonalSubscriptionSettingsClosure2 : (JsonElement, CallContext) -> PersonalSubscriptionSettings {
    override fun invoke(json: JsonElement, context: CallContext): PersonalSubscriptionSettings = parse_PersonalSubscriptionSettings(json, context)
}
