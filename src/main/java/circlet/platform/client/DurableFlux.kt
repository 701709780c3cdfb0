package circlet.platform.client

import circlet.platform.api.InitializedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import runtime.reactive.view
import runtime.ui

/**
 * Subscribes with [open] on every connection while [lifetime] lasts, since a subscription ends with
 * the connection it was made on, and hands each value to [handle].
 */
fun <T> durableFlux(
    lifetime: Lifetime,
    client: ConnectionStatusSource,
    open: suspend (LifetimeSource) -> ReceiveChannel<T>,
    handle: suspend (T) -> Unit
) {
    // Values are handled one at a time; the loop ends when the channel closes.
    onEveryConnection(lifetime, client) { connectionLifetime ->
        for (value in open(connectionLifetime)) handle(value)
    }
}

/**
 * Like [durableFlux] for subscriptions with an initial value: every connection gives a new
 * subscription, with the initial value as of then.
 */
fun <U, I> durableInitializedFluxChannel(
    lifetime: Lifetime,
    client: ConnectionStatusSource,
    open: suspend (LifetimeSource) -> InitializedChannel<U, I>
): ReceiveChannel<InitializedChannel<U, I>> {
    // Unlimited, so sending a new subscription never waits for the reader.
    val subscriptions = Channel<InitializedChannel<U, I>>(Channel.UNLIMITED)
    onEveryConnection(lifetime, client) { connectionLifetime ->
        subscriptions.send(open(connectionLifetime))
    }
    // Closing ends a reader's loop, but a subscription already queued is still delivered first.
    lifetime.add { subscriptions.close() }
    return subscriptions
}

private fun onEveryConnection(lifetime: Lifetime, client: ConnectionStatusSource, body: suspend (LifetimeSource) -> Unit) {
    client.connectionStatus.view(lifetime) { connectionLifetime, status ->
        if (status !is ConnectionStatus.Connected) return@view
        launch(connectionLifetime, ui) {
            try {
                body(connectionLifetime.nested())
            } catch (e: kotlinx.coroutines.CancellationException) {
                throw e
            } catch (t: Throwable) {
                log.warn(t, "Subscription failed")
            }
        }
    }
}
