package libraries.process

import java.io.Closeable
import kotlinx.coroutines.Deferred

class DeferredProcessResult(
    private val result: Deferred<ProcessResult>,
    private val cancellation: (String) -> Unit
) : Closeable {

    var cancelled = false
        private set

    suspend fun await() = result.await()

    /**
     * Sets cancelled before invoking the callback; a null reason becomes a default message.
     */
    fun cancel(reason: String? = null) {
        cancelled = true
        cancellation(reason ?: "Canceled by user")
    }

    /**
     * Allows to use [use] function to automatically cancel process when it's no longer needed
     */
    override fun close() {
        // The callback runs on every close, even if the process already finished.
        this.cancel()
    }
}
