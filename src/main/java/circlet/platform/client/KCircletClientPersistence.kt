package circlet.platform.client

import runtime.persistence.Persistence
import runtime.persistence.PersistenceKey

/**
 * The client's storage for [name], or one that keeps nothing when data of [key] is not to be kept.
 */
fun KCircletClient.persistence(name: String, key: PersistenceKey): Persistence =
    if (persistenceConfiguration.enabled(key)) persistence.substorage("$name.") else Persistence.devnull
