/*
 * Declares the suspending calls for channel subscriptions, personal custom subscriptions and
 * private feeds. Channel subscriptions are keyed by a ChatChannel, and personal subscriptions and
 * feeds by a ProfileIdentifier. The create calls, and the updates of channel subscriptions,
 * personal custom subscriptions and private feeds, return a SubscriptionDTO or a PrivateFeed.
 * Every delete takes only a string id. Personal subscription settings are addressed by a profile
 * together with a feed string.
 */
package circlet.client.api

import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.platform.api.Api

/**
 * Subscriptions of channels and of members to events, and private feeds.
 */
interface Subscriptions : Api {
    suspend fun allPersonalSubscriptionTargets(): List<PersonalSubscriptionTarget>

    suspend fun allSubscriptionSubjects(): List<EventSubjectInfoDTO>

    suspend fun channelSubscriptions(channel: ChatChannel): List<SubscriptionDTO>

    suspend fun createChannelSubscription(channel: ChatChannel, name: String, subscription: CustomGenericSubscriptionIn): SubscriptionDTO

    suspend fun createPersonalCustomSubscription(profile: ProfileIdentifier, name: String, feed: String, subscription: CustomGenericSubscriptionIn): SubscriptionDTO

    suspend fun createPrivateFeed(profile: ProfileIdentifier, name: String, icon: String, color: PrivateFeedColor): PrivateFeed

    suspend fun deleteChannelSubscription(id: String)

    suspend fun deletePersonalCustomSubscription(id: String)

    suspend fun deletePrivateFeed(id: String)

    suspend fun deletePrivateFeedFromOnboarding(id: String)

    /**
     * Returns a list of string pairs rather than a Map, so the type itself does not rule out two
     * entries sharing a first value.
     */
    suspend fun getEventTypeCodeToWebhookClassMap(): List<Pair<String, String>>

    suspend fun personalCustomSubscriptions(profile: ProfileIdentifier): List<SubscriptionDTO>

    suspend fun personalSubscriptionSettings(profile: ProfileIdentifier, feed: String): PersonalSubscriptionSettings

    suspend fun privateFeeds(profile: ProfileIdentifier): List<PrivateFeed>

    suspend fun requestMissingRightsForChannelSubscription(id: String)

    suspend fun subscriptionEventTypes(eventTypesCodes: List<String>): List<EventTypeParametersInfoDTO>

    /**
     * name, enabled and subscription are all nullable here, while createChannelSubscription
     * requires name and subscription.
     */
    suspend fun updateChannelSubscription(id: String, name: String?, enabled: Boolean?, subscription: CustomGenericSubscriptionIn?): SubscriptionDTO

    suspend fun updatePersonalCustomSubscription(id: String, name: String?, enabled: Boolean?, feed: String?, subscription: CustomGenericSubscriptionIn?): SubscriptionDTO

    suspend fun updatePersonalSubscriptionSubject(profile: ProfileIdentifier, subjectCode: String, feed: String, enabled: Boolean)

    /**
     * Returns nothing, unlike the updates of custom subscriptions and feeds, which return the
     * changed value.
     */
    suspend fun updatePersonalSubscriptionTarget(profile: ProfileIdentifier, targetCode: String, feed: String, eventCodes: List<String>)

    suspend fun updatePrivateFeed(id: String, name: String?, icon: String?, color: PrivateFeedColor?): PrivateFeed
}
