package circlet.client.api

/**
 * A filter of a subscription, as the client sends it.
 */
interface SubscriptionFilterIn
