package circlet.m2.contacts.type

import circlet.client.api.chat.ChatContactDetails
import circlet.client.api.chat.ChatContactRecord
import circlet.client.api.impl.m2
import circlet.m2.chatContactsArena
import circlet.m2.contacts.ChatContactResolver
import circlet.m2.contacts2.contactRecordRef
import circlet.platform.client.KCircletClient
import circlet.platform.client.resolveOrFetchOrNull
import libraries.coroutines.extra.Lifetime
import runtime.RpcException

/**
 * Finds thread contacts: they are not in the contact list until the thread is followed, so the
 * server is asked for the thread channel of the key.
 */
class M2ContactThreadResolver(val lifetime: Lifetime, val client: KCircletClient, val me: String) : ChatContactResolver {
    /**
     * Searches only the held contact list, and only thread contacts match.
     */
    override suspend fun findCached(key: String): ChatContactRecord? =
        client.chatContactsArena(me, "threads").allRecords().firstOrNull { it.key == key && it.details is ChatContactDetails.Thread }

    override suspend fun findOnServer(key: String): ChatContactRecord? {
        // A key the server has no channel for is answered with a failure.
        val channel = try {
            client.api.m2().channel(key)
        } catch (e: RpcException) {
            // No channel for the key gives null, not a failure.
            return null
        }
        // A channel that is not a thread, or a contact that cannot be resolved, gives null.
        return channel.contactRecordRef(me, client.arena).resolveOrFetchOrNull()?.takeIf { it.details is ChatContactDetails.Thread }
    }
}
