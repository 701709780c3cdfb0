package circlet.platform.client

import circlet.platform.api.ARecord

/**
 * The records of one arena the client holds.
 */
interface ClientArena {
    /**
     * The arena id refs carry; an extension arena's id looks like "<arenaId>:<class name>".
     */
    val arenaId: String

    val updates: ArenaUpdates

    /**
     * Every record held, archived ones too.
     */
    fun allRecords(): List<ARecord>

    /**
     * Loads the records of the whole arena, once.
     */
    suspend fun ensureFullyLoaded()

    /**
     * Shows [record] at once, before the server confirms the change that makes it.
     */
    suspend fun applyOptimisticUpdate(record: ARecord)
}

/**
 * The records held that are not archived.
 */
fun ClientArena.records(): List<ARecord> = allRecords().filter { !it.archived }
