package runtime.persistence

/**
 * Names a kind of persisted data, so persistence can be switched on or off per kind.
 */
interface PersistenceKey {
    /** The records of all arenas. */
    object AllArenas : PersistenceKey
}
