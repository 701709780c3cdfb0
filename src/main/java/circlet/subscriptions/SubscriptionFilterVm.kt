package circlet.subscriptions

import circlet.client.api.SubscriptionFilterIn

/**
 * The editor of one filter of a subscription.
 */
interface SubscriptionFilterVm {
    /**
     * The filter as edited, to be saved.
     */
    val subscription: SubscriptionFilterIn
}
