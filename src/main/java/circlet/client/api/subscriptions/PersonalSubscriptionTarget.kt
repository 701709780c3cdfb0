package circlet.client.api.subscriptions

import circlet.platform.api.serialization.ApiSerializable

/**
 * Something a member can follow in a feed.
 */
@ApiSerializable
class PersonalSubscriptionTarget
