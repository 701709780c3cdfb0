package circlet.common

/**
 * Names the persisted filters of one list view; its toString() is the persistence key.
 */
interface ListFiltersPersistenceKey
