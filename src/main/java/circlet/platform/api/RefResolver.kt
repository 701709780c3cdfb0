package circlet.platform.api

/**
 * Finds the records refs point to, e.g. in the client's arenas.
 */
interface RefResolver {
    /**
     * The record [ref] points to, or null while it is not loaded.
     */
    fun <T : ARecord> resolveOrNull(ref: Ref<T>): T?
}
