/*
 * Keeps personal custom subscriptions in a store table keyed by a new id, each with its owner,
 * feed, subject and events. An update keeps any field whose argument is null. Subscription
 * subjects are seeded only when that table is empty, with CodeReview and Document and their
 * events.
 */
package server.chat

import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.EventTypeInfoDTO
import circlet.client.api.SubscriptionDTO
import circlet.client.api.impl.jsonify_EventSubjectInfoDTO
import circlet.client.api.impl.jsonify_SubscriptionDTO
import circlet.client.api.impl.parse_CustomGenericSubscriptionIn
import runtime.json.get
import runtime.json.jsonObjectNode
import server.CallBase
import server.StandInServer
import server.Store
import server.notFound
import server.people.profileOf

/**
 * A member's own subscription: to whom and to which feed it posts, and what it follows (subject
 * and events).
 */
internal data class SubscriptionRow(val subscription: SubscriptionDTO, val ownerId: String, val feed: String, val subject: String, val events: List<String>)

internal val Store.subscriptions get() = table<SubscriptionRow>("chat.subscriptions")

/**
 * What one can subscribe to, by code: the stand-in's code reviews and documents, with their events.
 */
internal val Store.subscriptionSubjects get() = table<EventSubjectInfoDTO>("chat.subscriptionSubjects")

private fun Store.seedSubscriptionSubjects() {
    if (subscriptionSubjects.all().isNotEmpty()) return
    fun subject(code: String, vararg events: String) = EventSubjectInfoDTO(code, null, null, emptyList(), events.map { EventTypeInfoDTO(it, null) })
    listOf(subject("CodeReview", "Created", "Merged"), subject("Document", "Created", "Archived")).forEach { subscriptionSubjects.put(it.code, it) }
}

private fun CallBase.subscriptionJson(subscription: SubscriptionDTO) = jsonObjectNode { jsonify_SubscriptionDTO(subscription, this, registry) }

internal fun StandInServer.subscriptionHandlers() {
    store.seedSubscriptionSubjects()

    rpc("Subscriptions/allSubscriptionSubjects") { _ ->
        arrayJson { store.subscriptionSubjects.all().forEach { push { jsonify_EventSubjectInfoDTO(it, this, registry) } } }
    }

    rpc("Subscriptions/createPersonalCustomSubscription") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        val what = parse_CustomGenericSubscriptionIn(payload["subscription"]!!, context)
        val subscription = SubscriptionDTO(store.newId("subscription"), payload.string("name"), true)
        store.subscriptions.put(subscription.id, SubscriptionRow(subscription, owner, payload.string("feed"), what.subject, what.events))
        subscriptionJson(subscription)
    }

    rpc("Subscriptions/personalCustomSubscriptions") { payload ->
        val owner = profileOf(payload["profile"]!!).id
        val own = store.subscriptions.all().filter { it.ownerId == owner }
        arrayJson { own.forEach { push(subscriptionJson(it.subscription)) } }
    }

    // Null arguments leave those fields as they are.
    rpc("Subscriptions/updatePersonalCustomSubscription") { payload ->
        val id = payload.string("id")
        val row = store.subscriptions[id] ?: throw notFound("Subscription $id is not found")
        val what = payload["subscription"]?.let { parse_CustomGenericSubscriptionIn(it, context) }
        val subscription = row.subscription.copy(
            name = payload.stringOrNull("name") ?: row.subscription.name,
            enabled = payload.boolOrNull("enabled") ?: row.subscription.enabled
        )
        store.subscriptions.put(id, row.copy(
            subscription = subscription, feed = payload.stringOrNull("feed") ?: row.feed,
            subject = what?.subject ?: row.subject, events = what?.events ?: row.events
        ))
        subscriptionJson(subscription)
    }

    rpc("Subscriptions/deletePersonalCustomSubscription") { payload ->
        store.subscriptions.remove(payload.string("id")) ?: throw notFound("Subscription is not found")
        null
    }
}
