/*
 * Checks that a subscription view model, working under a SubscriptionsVm that loads event subjects
 * from a server started here, first creates a subscription and then edits it. The client signs in
 * as "alice" with a token issued by that server. The test waits for the subjects to arrive, then
 * saves a new subscription with only "Merged" chosen. It builds a second view model for the stored
 * id, renames it, turns on every event and saves again. Each save is checked against the server's
 * store, and the finally block ends the lifetime and stops the server even when an assertion
 * fails.
 */
package circlet.subscriptions

import circlet.client.api.EventSubjectInfoDTO
import circlet.client.api.identifier
import circlet.client.api.impl.teamDirectory
import circlet.permissions.FeatureFlagsVm
import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolve
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.mutableProperty
import server.StandInServer
import server.chat.subscriptionSubjects
import server.chat.subscriptions

class SubscriptionVmTest {
    @Test
    fun `a subscription is created with the events chosen from the server's subjects, then edited and saved`() {
        val server = StandInServer().start()
        val lifetime = LifetimeSource()
        val token = server.signIn.issueToken("alice").accessToken
        // Both token calls hand back the same issued token with an expiry date far in the future.
        val client = KCircletClient.create(lifetime, server.url, object : TokenSource {
            override suspend fun token() = lastToken()
            override fun lastToken() = TokenInfo(token, KDateTime("2999-01-01T00:00:00Z"), null, "")
        })
        try {
            // A subject whose default filters hold a null, as the server writes one.
            server.store.subscriptionSubjects.put("Mentions", EventSubjectInfoDTO("Mentions", null, null, listOf(null), emptyList()))
            runBlocking {
                val me = teamDirectory(client.api).me().resolve()
                // The last argument rethrows whatever it is given, so a failure passed to it
                // surfaces in the test.
                val parent = SubscriptionsVm(lifetime, client, PersonalSubscriptionsHost(client, me.identifier, "feed"), { throw it })
                // Subjects load asynchronously: this polls every 20 ms and gives up with a timeout
                // after 10 seconds.
                withTimeout(10_000) { while (parent.subjectsRegistry.value.subjects.isEmpty()) delay(20) }
                val subject = parent.subjectsRegistry.value.subjects.getValue("CodeReview")
                // The null written into the stored subject's default filters must come back
                // through the client unchanged.
                assertEquals(listOf(null), parent.subjectsRegistry.value.subjects.getValue("Mentions").defaultFilters)
                // A null id builds a view model for a new subscription, and an existing id builds
                // one for a stored subscription; the filter factory throws, so the test fails if
                // either save asks for filters.
                fun vm(id: String?, subjectInfo: EventSubjectInfoDTO?) = SubscriptionVm(
                    lifetime, parent, null, null, id, mutableProperty("Reviews"), mutableProperty(true), mutableProperty(subjectInfo),
                    mutableProperty(emptyList()), mutableProperty(emptyList()), parent.subjectsRegistry.value, { _, _ -> error("no filters") }, FeatureFlagsVm(emptySet())
                )
                fun stored() = server.store.subscriptions.all().map { Triple(it.subscription.name, it.subject, it.events) }

                // Choosing the subject offers its event types.
                val new = vm(null, null)
                new.subjectInfo.value = subject
                // Of the subject's event types, only "Merged" is switched on.
                new.eventTypes.value.first { it.eventTypeInfo.code == "Merged" }.enabled.value = true
                new.save()
                assertEquals(listOf(Triple("Reviews", "CodeReview", listOf("Merged"))), stored())

                val edited = vm(server.store.subscriptions.all().single().subscription.id, subject)
                edited.name.value = "All reviews"
                // The event types of the first view model are reused with all of them enabled; the
                // expected list of "Created" and "Merged" shows these are the two types the
                // subject offers.
                edited.eventTypes.value = new.eventTypes.value.onEach { it.enabled.value = true }
                edited.save()
                assertEquals(listOf(Triple("All reviews", "CodeReview", listOf("Created", "Merged"))), stored())
            }
        } finally {
            lifetime.terminate()
            server.stop()
        }
    }
}
