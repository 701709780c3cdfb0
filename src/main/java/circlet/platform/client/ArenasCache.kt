package circlet.platform.client

import circlet.platform.client.arenas.ArenaId
import circlet.platform.client.arenas.ClientArenaImpl
import java.util.concurrent.ConcurrentHashMap

/**
 * The client's arenas by id; an arena is made the first time it is asked for.
 */
class ArenasCache(private val create: (ArenaId) -> ClientArenaImpl) {
    private val arenas = ConcurrentHashMap<ArenaId, ClientArenaImpl>()

    /**
     * computeIfAbsent makes each arena at most once, even when several threads ask at once.
     */
    fun getValue(arenaId: ArenaId): ClientArenaImpl = arenas.computeIfAbsent(arenaId, create)

    /**
     * Never creates.
     */
    fun getOrNull(arenaId: ArenaId): ClientArenaImpl? = arenas[arenaId]

    /**
     * [trace] names who asks, for the log.
     */
    suspend fun lookupArena(arenaId: ArenaId, trace: String = ""): ClientArena {
        log.trace { "lookupArena $arenaId ($trace)" }
        return getValue(arenaId)
    }
}
