package circlet.batchSource

import circlet.platform.client.KCircletClient
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.Lifetimed
import runtime.batchSource.BatchSourceProvider
import runtime.reactive.Signal

/**
 * A source of pages of [T] for the go-to and completion lists, reading through [client].
 */
abstract class BatchSourceProviderBase<T>(override val lifetime: Lifetime, val client: KCircletClient) : BatchSourceProvider<T, Any?>, Lifetimed {
    /**
     * Whether the pages come from memory or the arena, not from the server.
     */
    abstract val local: Boolean

    /**
     * Whether the list may be shown without this source's pages while they are missing.
     */
    abstract val ignorable: Boolean

    /**
     * Whether the source waits (e.g. for the server) before its first page.
     */
    open val hangingAtStart: Boolean
        get() = false

    /**
     * Fires when the pages loaded so far are out of date and should be loaded again.
     */
    val updated: Signal<Unit> = Signal.create()
}
