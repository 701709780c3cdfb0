/*
 * Holds the chat contact currently selected in the UI and resolves it reactively from a request
 * key. Callers write a ContactState through either open overload or reset, and the view in init
 * reacts to each new state: it clears the result when there is no key, reports an already resolved
 * contact to the metrics recorder, or launches findContactByKey on the ui dispatcher and writes
 * the outcome back into the same property. currentKey mirrors the requested key as a plain string.
 */
package circlet.m2.contacts2

import circlet.client.api.chat.ChatContactRecord
import circlet.m2.ChannelMetricsRecorder
import circlet.m2.chatContactsArena
import circlet.m2.contacts.ChatContactResolver
import circlet.platform.client.ConnectionStatus
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import libraries.coroutines.extra.launch
import runtime.reactive.BucketEqualsProperty
import runtime.reactive.Maybe
import runtime.reactive.MutableBucketEqualsProperty
import runtime.reactive.MutableProperty
import runtime.reactive.mapTo
import runtime.reactive.mutableProperty
import runtime.reactive.view
import runtime.ui

class SelectedContactVm(
    override val lifetime: Lifetime,
    val client: KCircletClient,
    val contactResolvers: List<ChatContactResolver>,
    val me: String
) : Lifetimed {

    val currentState: MutableProperty<ContactState> = mutableProperty(ContactState.empty())
    val currentKey: MutableBucketEqualsProperty<String>

    init {
        currentState.view(lifetime) { lt: Lifetime, state ->

            val newKey = state.request.key?.content

            val metricsRecorder = state.request.metricsRecorder
            if (newKey == null) {
                metricsRecorder?.cancel()
                // Keeps the request but drops any result left over from a previously selected
                // contact.
                currentState.value = state.copy(result = Maybe.None)
            } else {
                // For example, open(contact) stores Just(contact) under a request keyed by
                // contact.key, so both sides match and no lookup is launched.
                val alreadyResolved = state.result.asNullable?.key == state.request.key?.content
                if (alreadyResolved) {
                    val channel = state.result.asNullable ?: return@view
                    // Metrics are recorded only when the request carries a recorder; otherwise the
                    // view simply ends here.
                    metricsRecorder?.recordContactIsResolved(channel.channelType) ?: return@view
                } else {

                    // The lookup runs under the lifetime lt that the view supplies for this state
                    // value.
                    lt.launch(ui) {
                        val contact = findContactByKey(newKey, metricsRecorder)
                        // Copies the state captured at launch, so the original request is kept; a
                        // failed lookup stores Just(null) rather than None.
                        currentState.value = state.copy(result = Maybe.Just(contact))
                    }
                }
            }
        }

        // Starts from the current key and is then kept in sync by mapTo, with an empty string
        // standing for no key.
        currentKey = BucketEqualsProperty.createMutable(30, currentState.value.request.key?.content ?: "").also { prop ->
            mapTo(currentState, prop) { request -> request.request.key?.content ?: "" }
        }
    }

    fun open(
        contact: ChatContactRecord,
        messageId: String? = null,
        webFullscreen: Boolean = false,
        closeSidePanel: Boolean = false,
        selectionMethod: ContactSelectionMethod = ContactSelectionMethod.OTHER,
        metricsRecorder: ChannelMetricsRecorder? = null,
    ) {
        val request = ContactStateRequest(
            key = NonBlankString.nonBlank(contact.key),
            messageId = messageId,
            webFullscreen = webFullscreen,
            closeSidePanel = closeSidePanel
            , metricsRecorder = metricsRecorder
        )

        // Pre-filling the result with the given contact lets the view treat it as already resolved
        // and skip the lookup.
        currentState.value = ContactState(Maybe.Just(contact), request, selectionMethod)

        request.metricsRecorder?.maybeAlreadyResolved()
    }

    private fun ChannelMetricsRecorder.maybeAlreadyResolved() {
        // Records nothing while the result is still empty; in that case the launched lookup
        // reports the outcome instead.
        val channelType = currentState.value.result.asNullable?.channelType
        if (channelType != null) {
            this.recordContactIsResolved(channelType)
        }
    }

    fun open(request: ContactStateRequest, selectionMethod: ContactSelectionMethod = ContactSelectionMethod.OTHER): Boolean {
        val current = currentState.value
        // An equal request keeps the existing state and its resolved result, and the method then
        // returns false.
        if (current.request != request) {
            currentState.value = ContactState(Maybe.None, request, selectionMethod)
        }
        currentState.value.request.metricsRecorder?.maybeAlreadyResolved()
        return current.request != request
    }

    fun reset() {
        currentState.value = ContactState.empty()
    }

    suspend fun findContactByKey(key: String, metricsRecorder: ChannelMetricsRecorder? = null): ChatContactRecord? {
        val arena = client.chatContactsArena(me, "findContactByKey")
        // The local arena is checked first; the cache and the server are asked only when the arena
        // has no record with this key.
        val fromArena = arena.allRecords().firstOrNull { it.key == key }
        val contact: ChatContactRecord? = fromArena ?: run {
            val findCached: suspend () -> ChatContactRecord? =
                SelectedContactVmFindContactByKeyResultFindCachedClosure2x1(this, arena, key)
            val findServer: suspend () -> ChatContactRecord? =
                SelectedContactVmFindContactByKeyResultFindServerClosure2x1(this, key)

            // Offline: race the cache and the server; online: prefer the server, fall back to the cache
            if (client.connectionStatus.value !is ConnectionStatus.Connected) {
                mapFirstNotNullAsync(listOf(findCached, findServer), ui) { it() }
            } else {
                val contactFromServer = findServer()
                contactFromServer ?: findCached()
            }
        }

        // Every call ends in exactly one recorder outcome: the resolved channel type, or cancel
        // when no contact was found.
        if (contact != null) metricsRecorder?.recordContactIsResolved(contact.channelType) else metricsRecorder?.cancel()
        return contact
    }
}
