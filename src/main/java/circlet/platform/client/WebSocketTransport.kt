/*
 * Carries RPC calls and server pushes as JSON packets over a StableConnection and matches incoming
 * packets back to their callers. Each rpc call gets a fresh id and is stored in outgoingRpc with
 * its continuation, timeout timer and parser, then posted. Incoming packets are read on the ui
 * context and routed by onMessage: a failure field marks an error, id 0 with a path is a push for
 * a registered handler, and a nonzero id with an empty path is an RPC reply. Every Connected
 * status bumps the generation, resends API versions and pending requests, and runs the one-shot
 * push-ended handlers. A transport error starts a BackOffProcess that reposts pending requests
 * every 5000 ms until a packet without a failure arrives while no requests are pending. All shared
 * maps and sets are read and changed only under lock on sync.
 */
package circlet.platform.client

import circlet.platform.api.Packet
import circlet.platform.api.PacketMeta
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.api.services.impl.jsonify_Packet
import circlet.platform.metrics.product.Metrics
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.launchForEach
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.LifetimeContext
import libraries.coroutines.extra.nested
import runtime.FailureInfo
import runtime.RpcException
import runtime.RpcServerCancellationException
import runtime.RpcServerRateLimitedException
import runtime.RpcTimeoutException
import runtime.TimeService
import runtime.async.atomicInt
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObjectWrapper
import runtime.json.jackson
import runtime.json.text
import runtime.message
import runtime.reactive.Property
import runtime.reactive.Result
import runtime.reactive.mutableProperty
import runtime.routing.ActionCookies
import runtime.ui
import runtime.utils.getAndClear

/**
 * When metrics or actionCookies are null, outgoing RPC packets carry a null session id or uid.
 */
class WebSocketTransport(
    val lifetime: Lifetime,
    val connection: StableConnection,
    internal val timeService: TimeService,
    private val registry: ExtendableSerializationRegistry =
        ExtendableSerializationRegistry.global,
    val metrics: Metrics? = null,
    val actionCookies: ActionCookies? = null
) : Transport {

    /**
     * Constructing an instance starts its resend loop at once, because init calls start; reset
     * cancels the running loop and starts a new one, so the 5000 ms wait begins again.
     */
    inner class BackOffProcess() {
        var lifetime = this@WebSocketTransport.lifetime.nested()
        /**
         * Milliseconds between resend rounds; the loop reads it before every wait, so a change
         * applies from the next round.
         */
        var delay = 5000

        init {
            start()
        }

        fun reset() {
            logReceivedMessagesAs?.also { tag ->
                if (log.isInfoEnabled)
                    log.info("$tag back off: restart")
            }

            // The old nested lifetime is terminated first so its loop is cancelled; otherwise two
            // loops would repost the same packets.
            lifetime.terminate()
            lifetime = this@WebSocketTransport.lifetime.nested()
            start()
        }

        fun terminate() {
            logReceivedMessagesAs?.also { tag ->
                if (log.isInfoEnabled)
                    log.info("$tag back off: terminate")
            }

            lifetime.terminate()
        }

        private fun start() {
            // resend pending requests periodically until this back off is terminated
            launch(lifetime, ui) {
                while (true) {
                    kotlinx.coroutines.delay(delay.toLong())
                    // The snapshot is taken under the lock so that post runs outside it and later
                    // changes to the map cannot disturb the iteration.
                    val pendingRpc = lock { outgoingRpc.values.toList() }
                    for (rpc in pendingRpc) {
                        post(rpc.packet)
                    }
                }
            }
        }

    }

    /**
     * Starts at 1 because onMessage treats id 0 as a push, and apiVersion packets are sent with id
     * 0.
     */
    private val nextId = atomicInt(1)

    internal var backOffProcess: BackOffProcess? = null
    /**
     * A linked map keeps insertion order, so pending requests are reposted in the order they were
     * issued.
     */
    internal val outgoingRpc = linkedMapOf<Int, RpcRequest<*>>()
    private val pushHandlers = mutableMapOf<String, PushHandler<*>>()
    /**
     * Paths whose handler was removed; pushes for them only log a warning instead of raising an
     * error.
     */
    private val deadHandlers = mutableSetOf<String>()
    /**
     * One-shot callbacks: onConnectionCreated takes them all out and invokes them on the next
     * Connected status.
     */
    private val pushEndedHandlers = mutableSetOf<() -> Unit>()
    /**
     * Kept so that every new connection can resend the full set of service versions.
     */
    private val apiVersions = mutableMapOf<String, String>()

    internal val sync = Object()

    internal val _clientOutdated = mutableProperty(false)
    override val clientOutdated: Property<Boolean> = _clientOutdated

    override val connectionStatus: Property<ConnectionStatus>
        get() = connection.status

    override val connectionGeneration: Int
        get() = generation.value

    /**
     * Stays 0 until the first Connected status; each later Connected adds one.
     */
    private val generation = atomicInt(0)

    init {
        connection.status.forEach(lifetime) {
            if (it is ConnectionStatus.AuthFailed) {
                onConnectionAuthFail(it.message ?: "Authentication failed")
            }
            if (it is ConnectionStatus.Connected) {
                generation.incrementAndGet()
                onConnectionCreated()
            }
        }

        connection.received.invokeOnClose { }
        // An exception from one packet is logged and the loop goes on with the next packet;
        // interruption and cancellation are rethrown so that terminating the lifetime ends the
        // loop.
        connection.received.launchForEach(lifetime, ui) { packet ->
            try {
                logReceivedMessagesAs?.also { tag ->
                    if (log.isInfoEnabled)
                        log.info("$tag received ${packet.debugPrint()}")
                }

                onMessage(packet)
            } catch (t: Throwable) {
                if (t is InterruptedException || t is CancellationException) throw t
                log.error(t, "error in web socket message handing")
            }
        }
    }

    /**
     * A version is sent only when the service is new, because put returns null only then; a
     * changed version for a known service updates the map but goes out only on the next reconnect.
     */
    override fun apiVersion(service: String, version: String) {
        val newApi = lock {
            apiVersions.put(service, version) == null
        }
        if (newApi) {
            sendApiVersions(mapOf(service to version))
        }
    }

    /**
     * Registering a path again replaces the earlier handler; when the lifetime ends the path is
     * removed and marked dead.
     */
    override fun <T> handlePushes(path: String, lifetime: Lifetime, parser: (Packet) -> T, handler: handler<T>) {
        lock {
            pushHandlers.put(path, PushHandler(parser, handler))
        }
        lifetime.add {
            lock {
                pushHandlers.remove(path)
                deadHandlers.add(path)
            }
        }
    }

    override fun handlePushesEnded(path: String, lifetime: Lifetime, handler: () -> Unit) {
        // Nothing is registered for a lifetime that has already ended.
        if (lifetime.isTerminated) {
            return
        }

        val ctx = LifetimeContext(lifetime)

        lock {
            pushEndedHandlers.add(handler)
        }

        ctx.afterTermination {
            lock {
                pushEndedHandlers.remove(handler)
            }
        }
    }

    override suspend fun <T> rpc(path: String, payload: JsonElement, meta: PacketMeta?, timeout: Int?, parser: (Packet) -> T): RpcResponse<T> {
        // The finally block removes this id whatever the outcome, including cancellation, so no
        // entry outlives the call.
        val id = nextId.getAndIncrement()

        try {
            return suspendCancellableCoroutine { cont ->

                if (connection.status.value is ConnectionStatus.AuthFailed) {
                    cont.resumeWithException(
                        RpcException(FailureInfo("Authentication failed"), path)
                    )
                    return@suspendCancellableCoroutine
                }

                // The default is 60000 ms.
                val timeoutMs = timeout ?: 1000 * 60 * 1

                val start = timeService.now()
                val timer = timeService.launchAfterDelay(lifetime, ui, timeoutMs) {

                    // Whoever removes the entry first resumes the continuation: if a reply already
                    // took it, rpc is null here and the timer does nothing, so the call is never
                    // resumed twice.
                    val rpc = lock { outgoingRpc.remove(id) }
                    if (rpc != null) {
                        if (!lifetime.isTerminated) {
                            cont.resumeWithException(
                                RpcTimeoutException("Request to ${rpc.packet.path} has timed out after ${timeoutMs}ms")
                            )
                        }
                    }
                }

                val packet =
                    Packet(id, path, payload, metrics?.session?.currentSessionId(), actionCookies?.currentUid(), meta = meta)
                // The deadline is start plus the timeout, for example 1000 + 60000 = 61000.
                val request = RpcRequest(packet, cont, timer, timeoutMs, start + timeoutMs, parser)

                // The request is stored before posting so that a reply arriving quickly still
                // finds it.
                lock {
                    outgoingRpc.put(id, request)
                }

                post(packet)
            }
        } finally {
            lock {
                outgoingRpc.remove(id)
            }
        }
    }

    private suspend fun onMessage(packet: Packet) {
        // Deserializers for extension classes are loaded before any parser reads the payload.
        packet.meta?.extensionClasses?.forEach {
            registry.loadDeserializer(it)
        }

        val failure = packet.failure
        if (failure != null) {
            // A transport error does not fail the request; it stays pending and is resent by the
            // single back off process created here.
            if (failure.transportError != null) {
                log.debug("Push ${packet.path} failed and will be resent with" +
                        " backoff: ${failure.message}")

                lock {
                    if (backOffProcess == null) {
                        backOffProcess = BackOffProcess()
                    }
                }
            } else if (packet.id == 0) {
                // A failed push disables its path: the handler is dropped and the path is marked
                // dead, so later pushes for it only warn.
                if (failure.authenticationError != null) {
                    // the code should be unreachable
                    check(false) { "Should be handled earlier and synchronously when message is just received" }
                }
                else {
                    log.error("Push ${packet.path} failed: ${failure.message}")

                    lock {
                        pushHandlers.remove(packet.path)
                        deadHandlers.add(packet.path)
                    }
                }

            } else {
                val rpc = lock {
                    outgoingRpc.remove(packet.id)
                }

                if (rpc == null) {
                    if (log.isWarnEnabled) {
                        log.warn("no handler with id = ${packet.id} found")
                    }
                } else {
                    rpc.timer?.cancel()

                    // Three known requestError texts map to specific exceptions; any other text
                    // gives a generic RpcException carrying the FailureInfo.
                    val additionalInfo: Throwable? = when (failure.requestError) {
                        "Too many requests" ->
                            RpcServerRateLimitedException(
                                "Request to ${rpc.packet.path} was rate limited on server side"
                            )

                        "Request execution timed out" ->
                            RpcTimeoutException(
                                "Request to ${rpc.packet.path} has timed out from server side"
                            )

                        "Request execution cancelled on server" ->
                            RpcServerCancellationException(
                                "Request to ${rpc.packet.path} was cancelled on server side"
                            )

                        else -> null
                    }

                    rpc.callback.resumeWithException(
                        additionalInfo ?: RpcException(failure, rpc.packet.path)
                    )
                }
            }
        } else if (packet.id == 0 && packet.path != "") {
            val handler = lock { pushHandlers[packet.path] }
            if (handler != null) {
                // A parser exception becomes a Result.Failure, so the handler receives it instead
                // of onMessage throwing.
                val result = try {
                    Result.Success(handler.parser(packet))
                } catch (t: Throwable) {
                    Result.Failure<Nothing>(RpcDeserializerException(t, packet.path))
                }

                // The handler runs in its own coroutine, so a slow handler does not hold up the
                // receive loop.
                launch(lifetime, ui) {
                    handler.handler.reckless(result)
                }
            } else {
                when (packet.path) {
                    "outdatedClientNotification" -> launch(lifetime, ui) {
                        _clientOutdated.value = true
                    }

                    else -> lock {
                        // For a path never registered, error throws, and the receive loop in init
                        // logs it; a dead path only logs a warning.
                        if (!deadHandlers.contains(packet.path)) {
                            error("Payload ${packet.path}:${packet.payload} for unknown handler")
                        }

                        log.warn("Payload ${packet.path}:${packet.payload} for dead handler")
                    }
                }
            }
        } else if (packet.id != 0 && packet.path == "") {
            // A packet with id 0 and an empty path, or a nonzero id with a path and no failure,
            // matches no branch and reaches only the back off step below.
            val rpc = lock {
                outgoingRpc.remove(packet.id)
            }

            if (rpc == null) {
                if (log.isWarnEnabled) {
                    log.warn("no handler with id = ${packet.id} found")
                }
            } else {
                rpc.timer?.cancel()

                try {
                    // A parser exception fails the call with RpcDeserializerException instead of
                    // escaping to the receive loop.
                    val value = rpc.parser(packet)
                    rpc.callback.resume(RpcResponse(value, packet.stats, packet.updates, packet.payload))
                } catch (t: Throwable) {
                    rpc.callback.resumeWithException(
                        RpcDeserializerException(t, "rpc: ${rpc.packet.path}")
                    )
                }
            }
        }

        // Any packet without a failure shows the transport works: the back off ends when nothing
        // is pending, otherwise its wait is restarted.
        if (failure == null) {
            lock {
                backOffProcess?.also { process ->
                    if (outgoingRpc.isEmpty()) {
                        process.terminate()
                        backOffProcess = null
                    } else {
                        process.reset()
                    }
                }
            }
        }
    }

    private fun onConnectionCreated() {
        // API versions and pending requests are copied under the lock and posted outside it,
        // versions first, then requests in issue order.
        val (versions, pendingRpc) = lock {
            HashMap(apiVersions) to outgoingRpc.values.toList()
        }

        sendApiVersions(versions)

        for (rpc in pendingRpc) {
            post(rpc.packet)
        }

        // Push-ended handlers are taken under the lock and invoked outside it, so each runs once
        // per registration.
        val handlers = lock { getAndClear(pushEndedHandlers) }

        for (handler in handlers) {
            handler()
        }
    }

    private fun onConnectionAuthFail(message: String) {
        // Every pending request fails with the authentication message, and its timer is cancelled
        // so it cannot fire later; later rpc calls fail fast through the status check.
        val requests = lock {
            getAndClear(outgoingRpc)
        }

        for (request in requests.values) {
            request.timer?.cancel()

            request.callback.resumeWithException(RpcException(FailureInfo(message), request.packet.path))
        }
    }

    /**
     * All given versions go out as one JSON object mapping service to version, in an id-0 packet
     * on the path apiVersion.
     */
    private fun sendApiVersions(apiVersions: Map<String, String>) {
        val nodeFactory = JsonNodeFactory(false)
        val node = nodeFactory.objectNode()
        val ctx = JsonBuilderContext(node, nodeFactory, jackson)

        for (api in apiVersions) {
            ctx.put(api.key, api.value)
        }

        val payload = JsonObjectWrapper(node)
        val apiVersionPacket = Packet(0, "apiVersion", payload)
        post(apiVersionPacket)
    }

    /**
     * Serializes the packet with the registry and hands the JSON to the connection; it takes no
     * lock, so callers may post without holding sync.
     */
    internal fun post(packet: Packet) {
        val nodeFactory = JsonNodeFactory(false)
        val node = nodeFactory.objectNode()
        val ctx = JsonBuilderContext(node, nodeFactory, jackson)

        packet.jsonify_Packet(ctx, registry)

        val packetJson = JsonObjectWrapper(node)

        connection.postJson(packetJson)
    }

    /**
     * A single monitor on sync guards all shared maps and sets.
     */
    private inline fun <T> lock(inner: () -> T): T = synchronized(sync) { inner() }

    private fun Packet.debugPrint(): String =
        "Packet(id=$id, path='$path', payload=${payload.text()}, failure=$failure, " +
                "stats=$stats, limitsTokensRemaining=$limitsTokensRemaining, meta=$meta, updates=${updates?.contentToString()})"

    /**
     * When null, received packets and back off events are not logged at info level; otherwise the
     * value prefixes those log lines.
     */
    var logReceivedMessagesAs: String? = null
}
