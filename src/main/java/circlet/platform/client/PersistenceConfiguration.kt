package circlet.platform.client

import runtime.persistence.PersistenceKey

/**
 * Which kinds of data the client keeps between runs.
 */
class PersistenceConfiguration(private val enabledKeys: Set<PersistenceKey>) {
    /**
     * An empty set turns every kind off, so persistence() gives the devnull one.
     */
    fun enabled(key: PersistenceKey): Boolean = key in enabledKeys
}
