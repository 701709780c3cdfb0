package circlet.platform.client

import circlet.platform.api.ARecord
import java.util.concurrent.CopyOnWriteArrayList
import libraries.coroutines.extra.Lifetime

/**
 * Tells listeners about changed records of an arena, each with the version they saw before.
 */
class ArenaUpdates {
    private val listeners = CopyOnWriteArrayList<(ARecord?, ARecord) -> Unit>()
    /**
     * The last version fired for each record id; it only grows, since no entry is ever removed.
     */
    private val seen = HashMap<String, ARecord>()

    fun fire(records: Collection<ARecord>, kind: UpdateKind) {
        for (record in records) {
            val previous = synchronized(seen) { seen.put(record.id, record) }
            // Called outside the lock, so a listener may fire again without a deadlock.
            listeners.forEach { it(previous, record) }
        }
    }

    /**
     * [handler] gets the previous version of a record (null for one not seen before) and the new
     * one, while [lifetime] lasts.
     */
    fun forEachWithPrevious(lifetime: Lifetime, handler: (ARecord?, ARecord) -> Unit) {
        listeners.add(handler)
        lifetime.add { listeners.remove(handler) }
    }
}
