/*
 * Implements the Subscriptions interface as a thin client over an ApiService. Each method turns
 * its arguments into a JSON object and sends it under the service name "Subscriptions" and a
 * remote method name matching the Kotlin method. Methods that return nothing use makeCall. Methods
 * that return data use makeCallNotNull, each with its own parser object that decodes the response
 * into the declared type. Object arguments go through jsonify_* helpers that get the service's
 * registry, while strings, booleans and string lists are written directly. The proxy keeps no
 * state beyond the service and is reached only through the subscriptions() extension at the end.
 */
package circlet.client.api.impl

import circlet.client.api.ChatChannel
import circlet.client.api.CustomGenericSubscriptionIn
import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.EventTypeParametersInfoDTO
import circlet.client.api.PrivateFeed
import circlet.client.api.PrivateFeedColor
import circlet.client.api.ProfileIdentifier
import circlet.client.api.SubscriptionDTO
import circlet.client.api.Subscriptions
import circlet.client.api.subscriptions.PersonalSubscriptionSettings
import circlet.client.api.subscriptions.PersonalSubscriptionTarget
import circlet.platform.client.ApiService

import runtime.json.JsonObject
import runtime.json.JsonObjectWrapper
import runtime.json.jsonObjectNode

/**
 * All calls go through the one service passed in, which also supplies the registry used by every
 * jsonify_* helper below.
 */
private class SubscriptionsProxy(val __service: ApiService) : Subscriptions  {
    init {
        // Runs on every construction, so each call to subscriptions() repeats this registration
        // with the same name and string.
        __service.registerVersion("Subscriptions", "acb18423b499f6212c9ea3d30da3908a955dbfe5")
    }

    override suspend fun allPersonalSubscriptionTargets(): List<PersonalSubscriptionTarget> {
        // Methods without parameters still send an empty JSON object rather than no payload, so
        // every call carries an object of the same kind.
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        // The parser object, not this method, decides how the response becomes a list of targets;
        // the call site only picks which parser matches the remote method.
        return __service.makeCallNotNull("Subscriptions", "allPersonalSubscriptionTargets", _payload, true, parser = SubscriptionsProxyAllPersonalSubscriptionTargetsClosure2)
    }

    override suspend fun allSubscriptionSubjects(): List<EventSubjectInfoDTO> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull("Subscriptions", "allSubscriptionSubjects", _payload, true, parser = SubscriptionsProxyAllSubscriptionSubjectsClosure2)
    }

    override suspend fun channelSubscriptions(channel: ChatChannel): List<SubscriptionDTO> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "channel".putValue {
                value {
                    if (channel != null) jsonify_ChatChannel(channel, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "channelSubscriptions", _payload, true, parser = SubscriptionsProxyChannelSubscriptionsClosure2)
    }

    override suspend fun createChannelSubscription(channel: ChatChannel, name: String, subscription: CustomGenericSubscriptionIn): SubscriptionDTO {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "channel".putValue {
                value {
                    if (channel != null) jsonify_ChatChannel(channel, this, __service.registry)
                }
            }
            // Plain parameters become fields under their own names; for example, name "Alerts" is
            // sent as "name": "Alerts" beside the nested "channel" and "subscription" objects.
            put("name", name)
            "subscription".putValue {
                value {
                    if (subscription != null) jsonify_CustomGenericSubscriptionIn(subscription, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "createChannelSubscription", _payload, true, parser = SubscriptionsProxyCreateChannelSubscriptionClosure2)
    }

    override suspend fun createPersonalCustomSubscription(profile: ProfileIdentifier, name: String, feed: String, subscription: CustomGenericSubscriptionIn): SubscriptionDTO {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
            put("name", name)
            // feed is sent as a raw string next to name, so the caller supplies the feed
            // identifier exactly as the service expects it.
            put("feed", feed)
            "subscription".putValue {
                value {
                    if (subscription != null) jsonify_CustomGenericSubscriptionIn(subscription, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "createPersonalCustomSubscription", _payload, true, parser = SubscriptionsProxyCreatePersonalCustomSubscriptionClosure2)
    }

    override suspend fun createPrivateFeed(profile: ProfileIdentifier, name: String, icon: String, color: PrivateFeedColor): PrivateFeed {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
            put("name", name)
            put("icon", icon)
            "color".putValue {
                // The color is written by its helper straight into the putValue builder, without
                // the value wrapper used for profile; updatePrivateFeed writes it the same way.
                if (color != null) jsonify_PrivateFeedColor(color, this, __service.registry)
            }
        })
        return __service.makeCallNotNull("Subscriptions", "createPrivateFeed", _payload, true, parser = SubscriptionsProxyCreatePrivateFeedClosure2)
    }

    override suspend fun deleteChannelSubscription(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        // Only the id is sent and nothing is parsed from the reply. The
        // deletePersonalCustomSubscription and deletePrivateFeed methods below follow the same
        // pattern.
        __service.makeCall("Subscriptions", "deleteChannelSubscription", _payload, true)
    }

    override suspend fun deletePersonalCustomSubscription(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        __service.makeCall("Subscriptions", "deletePersonalCustomSubscription", _payload, true)
    }

    override suspend fun deletePrivateFeed(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        __service.makeCall("Subscriptions", "deletePrivateFeed", _payload, true)
    }

    /**
     * The payload is identical to deletePrivateFeed's; only the remote method name differs, so any
     * difference in behaviour comes from the service side.
     */
    override suspend fun deletePrivateFeedFromOnboarding(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        __service.makeCall("Subscriptions", "deletePrivateFeedFromOnboarding", _payload, true)
    }

    /**
     * The result is a list of string pairs rather than a Map, so finding the entry for one event
     * type code means scanning the list or converting it.
     */
    override suspend fun getEventTypeCodeToWebhookClassMap(): List<Pair<String, String>> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
        })
        return __service.makeCallNotNull("Subscriptions", "getEventTypeCodeToWebhookClassMap", _payload, true, parser = SubscriptionsProxyGetEventTypeCodeToWebhookClassMapClosure2)
    }

    override suspend fun personalCustomSubscriptions(profile: ProfileIdentifier): List<SubscriptionDTO> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "personalCustomSubscriptions", _payload, true, parser = SubscriptionsProxyPersonalCustomSubscriptionsClosure2)
    }

    /**
     * Both the profile and the feed string are always sent; the feed selects which feed's settings
     * come back for that profile.
     */
    override suspend fun personalSubscriptionSettings(profile: ProfileIdentifier, feed: String): PersonalSubscriptionSettings {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
            put("feed", feed)
        })
        // The settings object is built wholly by its parser; this method adds no defaults of its
        // own.
        return __service.makeCallNotNull("Subscriptions", "personalSubscriptionSettings", _payload, true, parser = SubscriptionsProxyPersonalSubscriptionSettingsClosure2)
    }

    override suspend fun privateFeeds(profile: ProfileIdentifier): List<PrivateFeed> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "privateFeeds", _payload, true, parser = SubscriptionsProxyPrivateFeedsClosure2)
    }

    override suspend fun requestMissingRightsForChannelSubscription(id: String) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
        })
        __service.makeCall("Subscriptions", "requestMissingRightsForChannelSubscription", _payload, true)
    }

    override suspend fun subscriptionEventTypes(eventTypesCodes: List<String>): List<EventTypeParametersInfoDTO> {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "eventTypesCodes".putArray {
                eventTypesCodes.forEach {
                    push(it)
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "subscriptionEventTypes", _payload, true, parser = SubscriptionsProxySubscriptionEventTypesClosure2)
    }

    /**
     * This is a partial update. The id is always sent, while each nullable argument is written
     * only when it is non-null, and a null is left out rather than sent as JSON null. For example,
     * ("s1", null, false, null) sends only "id": "s1" and "enabled": false.
     */
    override suspend fun updateChannelSubscription(id: String, name: String?, enabled: Boolean?, subscription: CustomGenericSubscriptionIn?): SubscriptionDTO {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            if (name != null) {
                put("name", name)
            }
            if (enabled != null) {
                // The check is on null, not on truth, so enabled = false is still sent.
                put("enabled", enabled)
            }
            if (subscription != null) {
                "subscription".putValue {
                    value {
                        jsonify_CustomGenericSubscriptionIn(subscription, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "updateChannelSubscription", _payload, true, parser = SubscriptionsProxyUpdateChannelSubscriptionClosure2)
    }

    /**
     * Follows the same omission rule as updateChannelSubscription, with feed added as another
     * optional field. Through this method a field can only be left out, never set to JSON null.
     */
    override suspend fun updatePersonalCustomSubscription(id: String, name: String?, enabled: Boolean?, feed: String?, subscription: CustomGenericSubscriptionIn?): SubscriptionDTO {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            if (name != null) {
                put("name", name)
            }
            if (enabled != null) {
                put("enabled", enabled)
            }
            if (feed != null) {
                put("feed", feed)
            }
            if (subscription != null) {
                "subscription".putValue {
                    value {
                        jsonify_CustomGenericSubscriptionIn(subscription, this, __service.registry)
                    }
                }
            }
        })
        return __service.makeCallNotNull("Subscriptions", "updatePersonalCustomSubscription", _payload, true, parser = SubscriptionsProxyUpdatePersonalCustomSubscriptionClosure2)
    }

    /**
     * All four fields are required and always sent, including enabled when it is false. The
     * subject is identified by its code string together with the feed.
     */
    override suspend fun updatePersonalSubscriptionSubject(profile: ProfileIdentifier, subjectCode: String, feed: String, enabled: Boolean) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
            put("subjectCode", subjectCode)
            put("feed", feed)
            put("enabled", enabled)
        })
        __service.makeCall("Subscriptions", "updatePersonalSubscriptionSubject", _payload, true)
    }

    /**
     * The event codes go out as an array in list order after the profile, target code and feed. An
     * empty list still produces an empty "eventCodes" array.
     */
    override suspend fun updatePersonalSubscriptionTarget(profile: ProfileIdentifier, targetCode: String, feed: String, eventCodes: List<String>) {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            "profile".putValue {
                value {
                    if (profile != null) jsonify_ProfileIdentifier(profile, this, __service.registry)
                }
            }
            put("targetCode", targetCode)
            put("feed", feed)
            "eventCodes".putArray {
                eventCodes.forEach {
                    push(it)
                }
            }
        })
        __service.makeCall("Subscriptions", "updatePersonalSubscriptionTarget", _payload, true)
    }

    /**
     * The id is required, while name, icon and color are each added only when non-null. For
     * example, (id, "Team", null, null) sends just "id" and "name".
     */
    override suspend fun updatePrivateFeed(id: String, name: String?, icon: String?, color: PrivateFeedColor?): PrivateFeed {
        val _payload: JsonObject = JsonObjectWrapper(jsonObjectNode {
            put("id", id)
            if (name != null) {
                put("name", name)
            }
            if (icon != null) {
                put("icon", icon)
            }
            if (color != null) {
                "color".putValue {
                    jsonify_PrivateFeedColor(color, this, __service.registry)
                }
            }
        })
        // Returns the feed decoded from the response, not a copy built from the arguments, so
        // fields left out of the request come back as the service reports them.
        return __service.makeCallNotNull("Subscriptions", "updatePrivateFeed", _payload, true, parser = SubscriptionsProxyUpdatePrivateFeedClosure2)
    }

}

/**
 * Each call creates a new proxy, which registers the version again. Callers that need many calls
 * can keep the returned Subscriptions instance and reuse it.
 */
fun ApiService.subscriptions(): Subscriptions = SubscriptionsProxy(this)
