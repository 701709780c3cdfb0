package circlet.client.api

/**
 * A filter of a subscription, as the server shows it.
 */
interface SubscriptionFilter
