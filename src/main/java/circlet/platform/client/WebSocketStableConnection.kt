/*
 * Keeps a websocket link to the server alive by reconnecting in a loop. Each pass gets a token,
 * opens a ConnectionHolder under a nested lifetime, maps the holder's states onto status and waits
 * until it closes or fails auth. The interrupted flag drives this: while it is false a loop runs
 * under a lifetime tied to that value, and interrupt() sets it true, which ends that lifetime and
 * shows Connecting(0). Packets from every successive connection arrive on the one received
 * channel. postJson sends only while status is Connected and otherwise drops the message.
 */
package circlet.platform.client

import circlet.platform.api.ClientSupportFlag
import circlet.platform.api.ClientType
import circlet.platform.api.Packet
import circlet.platform.api.clientTimeZone
import circlet.platform.api.encode
import circlet.platform.api.oauth.AuthFailedException
import circlet.platform.api.oauth.OpenSet
import circlet.platform.api.oauth.TokenInfo
import circlet.platform.api.oauth.TokenSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.circlet.platform.client.EpochTracker

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine

import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.nested
import libraries.coroutines.extra.unlimitedChannel

import runtime.Base64
import runtime.SignInException
import runtime.SignInTimedOutException
import runtime.json.JsonElement
import runtime.json.asObject
import runtime.json.getString
import runtime.json.isObject
import runtime.net.Uri
import runtime.net.WebSocketFactory
import runtime.net.WebSocketJsonMessage
import runtime.reactive.MutableProperty
import runtime.reactive.Property
import runtime.reactive.mutableProperty
import runtime.reactive.view
import runtime.ui

class WebSocketStableConnection(
    lifetime: Lifetime,
    private val baseUrl: String,
    private val tokenSource: TokenSource,
    private val sessionId: String,
    private val socketsFactory: WebSocketFactory,
    private val registry: ExtendableSerializationRegistry = ExtendableSerializationRegistry.global,
    private val headers: List<Pair<String, String>> = emptyList(),
    private val features: OpenSet<ClientSupportFlag> = OpenSet.None,
    private val clientType: ClientType = ClientType.Other,
    private val clientTimezone: String? = null,
    private val reconnectDelay: Int = 2000,
    private val epochTracker: EpochTracker? = null
) : StableConnection {

    /**
     * Passed to every ConnectionHolder this class creates, so consumers read one channel no matter
     * how many reconnects happen.
     */
    override val received: Channel<Packet> = unlimitedChannel<Packet>()
    override val status: MutableProperty<ConnectionStatus> = Property.createMutable(
        ConnectionStatus.Connecting(0)
    )
    /**
     * True while an interrupt lifetime is alive; each change of this value starts a new view
     * lifetime below.
     */
    private val interrupted: MutableProperty<Boolean> = mutableProperty(false)

    init {
        status.value = ConnectionStatus.Connecting(0)
        // runConnectionLifetime belongs to the current value of interrupted, and the reconnect
        // loop launched under it checks that lifetime on every pass.
        interrupted.view(lifetime) { runConnectionLifetime: Lifetime, interrupted ->
            log.info("interrupted = $interrupted")
            if (interrupted) {
                status.value = ConnectionStatus.Connecting(0)
            } else {
                // After an auth failure ended the loop, clearing an interrupt does not relaunch it
                // while status is still AuthFailed.
                if (status.value !is ConnectionStatus.AuthFailed) {
                    launch(runConnectionLifetime, ui) {
                        runReconnectLoop(runConnectionLifetime)
                    }
                }
            }
        }
    }

    internal suspend fun runReconnectLoop(runConnectionLifetime: Lifetime) {
        while (!runConnectionLifetime.isTerminated) {
            // Each attempt gets its own child lifetime, so ending one attempt tears down only that
            // connection.
            val singleConnectionLifetime = runConnectionLifetime.nested()

            try {
                // AuthFailedException and SignInException end the loop (below). A sign-in
                // timeout or any other error gives null, so this pass skips connecting and retries
                // after the delay.
                val tokenInfo: TokenInfo? = try {
                    tokenSource.token()
                } catch (e: AuthFailedException) {
                    log.warn(e, "Auth failed while refreshing token.")
                    throw e
                } catch (e: SignInException) {
                    log.warn(e, "Sign-in failed while refreshing token.")
                    throw e
                } catch (e: SignInTimedOutException) {
                    log.warn(e, "Sign-in timed out while refreshing token.")
                    null
                } catch (e: Throwable) {
                    log.warn(e, "Failed to refresh token")
                    null
                }

                // With no token this pass skips connecting and only waits out the delay.
                if (tokenInfo != null) {
                    try {
                        reconnectCycle(singleConnectionLifetime, tokenInfo)
                    } catch (ae: AuthFailedException) {
                        // An expired token makes the auth failure a stale token, so the loop waits
                        // and fetches a fresh one; with a live token the exception reaches the
                        // outer catch and stops the loop as AuthFailed.
                        if (tokenInfo.expired()) {
                            log.debug(ae, "Web socket connection auth expired, will attempt to refresh token.")
                        } else {
                            throw ae
                        }
                    }
                }

                log.debug("Reconnect loop suspended")
                delay(reconnectDelay)
                // Terminated only after the delay, so this attempt's lifetime outlasts its closed
                // connection until the next pass begins.
                singleConnectionLifetime.terminate()
            } catch (e: Throwable) {
                // Terminate this attempt's lifetime before leaving, so its connection does not
                // outlive the loop. An auth failure ends the loop as status AuthFailed, which tells
                // the client's users; anything else is rethrown.
                singleConnectionLifetime.terminate()
                if (e !is AuthFailedException) throw e
                status.value = ConnectionStatus.AuthFailed(e.message)
                return
            }
        }
    }

    private suspend fun reconnectCycle(lifetime: Lifetime, token: TokenInfo) {
        log.debug("Start with a token")
        val connection = createConnection(lifetime, token)
        // Suspends until the holder reports AuthFailed, which resumes with an exception, or
        // Closed, which resumes normally; Open only publishes Connected and keeps waiting.
        suspendCancellableCoroutine<Unit> { cnt ->
            connection.state.forEach(lifetime) { state ->
                log.debug("Connection state changed to ${state::class.simpleName}, id = ${sessionId}")
                // Initial is skipped so the first state emitted does not touch status.
                if (state == ConnectionHolderState.Initial) return@forEach

                if (state is ConnectionHolderState.Open) {
                    status.value = ConnectionStatus.Connected(state.socket)
                } else if (state is ConnectionHolderState.AuthFailed) {
                    cnt.resumeWithException(AuthFailedException(state.code, state.message))
                } else if (state == ConnectionHolderState.Closed) {
                    val oldStatus = status.value
                    // The attempt counter grows only across consecutive closes: from Connecting(2)
                    // a close gives Connecting(3), while from Connected a close gives
                    // Connecting(1).
                    status.value = ConnectionStatus.Connecting(if (oldStatus is ConnectionStatus.Connecting) oldStatus.attempt + 1 else 1)
                    cnt.resume(Unit)
                }
            }
        }
    }

    override fun interrupt(interruptLifetime: Lifetime) {
        // Only one interrupt may be active at a time; a second call before the first
        // interruptLifetime ends fails this check.
        check(!interrupted.value) { "can't interrupt connection twice" }
        interrupted.value = true
        // When the caller's lifetime ends the flag returns to false, which starts a new reconnect
        // loop unless status is AuthFailed.
        interruptLifetime.add {
            interrupted.value = false
        }
    }

    override fun postJson(json: JsonElement) {
        when (val st = status.value) {
            is ConnectionStatus.Connected -> {
                // Sends on the socket captured in the Connected status, which is the socket from
                // the holder's latest Open state.
                st.connection.send(WebSocketJsonMessage(json))
            }
            else -> {
                log.debug {
                    // The path is read only for the log text; a non-object message logs an empty
                    // path.
                    val path = if (json.isObject) json.asObject().getString("path") else ""
                    "No active websocket connection, dropping a message $path"
                }
            }
        }
    }

    /**
     * The holder is tied to this attempt's lifetime and pushes what it receives into the shared
     * received channel.
     */
    private fun createConnection(singleConnectionLifetime: Lifetime, tokenInfo: TokenInfo): ConnectionHolder = ConnectionHolder(
        singleConnectionLifetime, registry, received,
        socketsFactory, connectionUrl(tokenInfo.accessToken, features, clientType, clientTimezone),
        headers, epochTracker
    )

    /**
     * features are encoded and then Base64-encoded into one query value; when no timezone was
     * given, the client's default time zone id is used.
     */
    private fun connectionUrl(accessToken: String, features: OpenSet<ClientSupportFlag>, clientType: ClientType, clientTimezone: String?): String =
        Uri.buildUrl(
            baseUrl, mapOf(
                "token" to accessToken,
                "session" to sessionId,
                "features" to Base64.encodeBytes(encode(features)),
                "client" to clientType.toString(),
                "timezone" to (clientTimezone ?: clientTimeZone.id)
            )
        )
}
