package circlet.platform.client.modifications

/**
 * What merging a new modification into a queued one gives.
 */
sealed class ModificationChangeResult<T> {
    /**
     * The queued modification stays as it was.
     */
    class Unchanged<T> : ModificationChangeResult<T>()

    class Changed<T>(val value: T) : ModificationChangeResult<T>()

    /**
     * The queued modification leaves the queue.
     */
    class Removed<T> : ModificationChangeResult<T>()
}
