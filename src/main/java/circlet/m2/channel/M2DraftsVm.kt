package circlet.m2.channel

import circlet.BrowserTabsBus
import circlet.client.api.chat.ChatContactRecord
import circlet.completion.CompletionVm
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import runtime.net.Http

/**
 * The unsent messages of [me]'s chats, one per contact, kept while the client lives.
 */
class M2DraftsVm(
    val me: String,
    val client: KCircletClient,
    val http: Http,
    val completion: CompletionVm,
    val browserTabsBus: BrowserTabsBus?
) {
    /**
     * Keyed by contact key. The first get creates the draft from that contact, and later calls
     * return it; entries stay while this object lives.
     */
    private val containers = HashMap<String, M2DraftContainer>()

    /**
     * The draft of [contact]; [lifetime] is the viewer's.
     */
    suspend fun get(contact: ChatContactRecord, lifetime: Lifetime): M2DraftContainer? =
        containers.getOrPut(contact.key) { M2DraftContainer(contact) }
}
