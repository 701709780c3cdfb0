package circlet.subscriptions

import circlet.client.api.CustomGenericSubscriptionIn

/**
 * Where subscriptions live (a user's feed, a channel ...) and how they are stored there.
 */
interface SubscriptionsHost {
    /**
     * A host need not keep [subject] apart from the subscription; the personal host drops it.
     */
    suspend fun addSubscription(name: String, subject: String, subscription: CustomGenericSubscriptionIn)

    /**
     * Changes what is given; null leaves a part as it is.
     */
    suspend fun updateSubscription(
        id: String,
        name: String? = null,
        enabled: Boolean? = null,
        subject: String? = null,
        subscription: CustomGenericSubscriptionIn? = null
    )

    /**
     * Removes the subscription with this [id] from the host.
     */
    suspend fun deleteSubscription(id: String)

    /**
     * Asks for the rights the subscription's application lacks.
     */
    suspend fun requestMissingRights(subscriptionId: String)
}
