package circlet.platform.client

import circlet.platform.api.FluxId
import circlet.platform.api.Packet
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.coroutines.extra.Lifetime
import runtime.reactive.Result

/**
 * The values the server pushes to the subscription [fluxId], each parsed by [parser] and with the
 * records its refs point to fetched, in the order they were pushed. Registered before the
 * subscribing call is made; when [lifetime] ends the channel closes and the server is told to end
 * the subscription.
 */
fun <T> channel(fluxId: FluxId<T>, service: ApiService, lifetime: Lifetime, parser: (Packet) -> ParseResult<T>): ReceiveChannel<T> {
    // Unlimited, so send never suspends while the order lock is held, and a slow reader does not
    // stall pushes.
    val channel = Channel<T>(Channel.UNLIMITED)
    // Each push is handled in a coroutine of its own; the lock keeps them in order while refs resolve.
    val order = Mutex()
    service.transport.handlePushes(fluxId.fluxId, lifetime, parser) { result ->
        order.withLock {
            when (result) {
                is Result.Success -> {
                    val context = result.value.context
                    // Records are stored first, then refs fetched, so a value is sent only once
                    // its refs are resolved.
                    service.arena.addRecords(context.records)
                    // With acceptUnresolved false, an unresolvable ref throws and this value is
                    // not sent.
                    service.arena.resolveRefsOrFetch(context.refs.toList(), false, fluxId.fluxId)
                    channel.send(result.value.result)
                }
                is Result.Failure -> log.warn(result.error, "Push to ${fluxId.fluxId} is dropped")
            }
        }
    }
    lifetime.add {
        channel.close()
        service.terminateFlux(fluxId.fluxId)
    }
    return channel
}
