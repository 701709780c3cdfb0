package circlet.m2.contacts

import circlet.client.api.PeopleArena
import circlet.client.api.apps.AppArena
import circlet.client.api.chat.ChatContactRecord
import circlet.platform.api.ARecord
import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime

/**
 * Finds the contacts whose keys are [prefix] and the name of a record of type [T] in [arena]:
 * among the arena's records the client holds (the whole arena when [loadFully]), or on the server.
 */
abstract class M2ArenaContactResolver<T : ARecord, A : Any>(
    val lifetime: Lifetime,
    val client: KCircletClient,
    private val loadFully: Boolean
) : ChatContactResolver {
    abstract val arena: A
    abstract val prefix: String

    abstract suspend fun findByOnServer(ids: List<String>): Map<String, ChatContactRecord?>

    abstract fun findByInArena(name: String, records: List<T>): ChatContactRecord?

    override suspend fun findCached(key: String): ChatContactRecord? {
        // A key without [prefix] belongs to another kind and gives null.
        if (!key.startsWith(prefix)) return null
        @Suppress("UNCHECKED_CAST")
        val records = client.arena.lookupArena(arenaId(arena), loadFully).allRecords().filter { !it.archived } as List<T>
        // Archived records are left out before the name is matched.
        return findByInArena(key.removePrefix(prefix), records)
    }

    override suspend fun findOnServer(key: String): ChatContactRecord? {
        if (!key.startsWith(prefix)) return null
        val name = key.removePrefix(prefix)
        // Asks for this one name and takes its entry; a missing entry gives null.
        return findByOnServer(listOf(name))[name]
    }
}

/**
 * Only PeopleArena and AppArena have an arena id; any other arena throws IllegalStateException.
 */
private fun arenaId(arena: Any): String = when (arena) {
    PeopleArena -> PeopleArena.prefix
    AppArena -> AppArena.prefix
    else -> error("No arena id for $arena")
}
