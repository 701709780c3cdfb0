package circlet.platform.client.modifications

import libraries.klogging.KLoggers
import runtime.json.JsonElement
import runtime.persistence.Persistence

/**
 * The logger shared by this package, ModificationsListPersistence included.
 */
internal val log = KLoggers.logger(ModificationQueue::class)

/**
 * Makes queue persistences; serializer and deserializer must read back what they write.
 */
object ModificationQueue {
    /**
     * Keeps a queue of modifications of type T in [persistence], each written by [serializer].
     */
    fun <T> createPersistence(
        persistence: Persistence,
        serializer: (T) -> JsonElement,
        deserializer: (JsonElement) -> T
    ): ModificationQueuePersistence<T> = ModificationQueuePersistence(persistence, serializer, deserializer)
}
