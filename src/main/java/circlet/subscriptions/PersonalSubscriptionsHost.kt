package circlet.subscriptions

import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.ProfileIdentifier
import circlet.client.api.impl.subscriptions
import circlet.platform.client.KCircletClient

/**
 * The custom subscriptions in [feed] of the user [profile].
 */
class PersonalSubscriptionsHost(
    private val client: KCircletClient,
    private val profile: ProfileIdentifier,
    private val feed: String
) : SubscriptionsHost {
    /**
     * [subject] is not passed on: the personal call takes only profile, name, feed and
     * subscription.
     */
    override suspend fun addSubscription(name: String, subject: String, subscription: CustomGenericSubscriptionIn) {
        client.api.subscriptions().createPersonalCustomSubscription(profile, name, feed, subscription)
    }

    // The subject travels inside the subscription.
    override suspend fun updateSubscription(id: String, name: String?, enabled: Boolean?, subject: String?, subscription: CustomGenericSubscriptionIn?) {
        // Null goes in the subject's place, which under the host contract leaves the stored
        // subject as it is.
        client.api.subscriptions().updatePersonalCustomSubscription(id, name, enabled, null, subscription)
    }

    override suspend fun deleteSubscription(id: String) {
        client.api.subscriptions().deletePersonalCustomSubscription(id)
    }

    // A user's own subscriptions come with no application, so there are no rights to ask for.
    override suspend fun requestMissingRights(subscriptionId: String) = Unit
}
