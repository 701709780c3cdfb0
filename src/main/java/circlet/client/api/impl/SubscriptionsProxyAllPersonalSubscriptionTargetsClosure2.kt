/*
 * A stateless singleton function that turns the JSON reply into a List of
 * PersonalSubscriptionTarget by calling parse_List_PersonalSubscriptionTarget with the given call
 * context.
 */
package circlet.client.api.impl

import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object SubscriptionsProxyAllPersonalSubscriptionTargetsClosure2 : (JsonElement, CallContext) -> List<PersonalSubscriptionTarget> {
    override fun invoke(json: JsonElement, context: CallContext): List<PersonalSubscriptionTarget> = parse_List_PersonalSubscriptionTarget(json, context)
}
