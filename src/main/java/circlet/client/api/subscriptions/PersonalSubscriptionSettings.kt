package circlet.client.api.subscriptions

import circlet.platform.api.serialization.ApiSerializable

/**
 * A member's subscription settings for a feed.
 */
@ApiSerializable
class PersonalSubscriptionSettings
