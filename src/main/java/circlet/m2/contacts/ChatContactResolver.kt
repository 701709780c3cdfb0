package circlet.m2.contacts

import circlet.client.api.chat.ChatContactRecord

/**
 * Finds chat contacts of one kind by their key; a key of another kind gives null.
 */
interface ChatContactResolver {
    /**
     * The contact [key] from the records the client holds.
     */
    suspend fun findCached(key: String): ChatContactRecord?

    /**
     * The contact [key] as the server knows it.
     */
    suspend fun findOnServer(key: String): ChatContactRecord?
}
