/*
 * Stores each string it receives as the shared cancellation reason, replacing any earlier one.
 */
package libraries.process

import java.util.concurrent.atomic.AtomicReference

internal class OSProcessesStartAsyncClosure(private val cancelReason: AtomicReference<String?>) : (String) -> Unit {
    override fun invoke(p1: String) {
        cancelReason.set(p1)
    }
}
