package runtime

import java.awt.EventQueue
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The UI dispatcher: view models, reactive properties and the transport run on the Swing event
 * thread, one thread, so their state changes and the components that show it never race, and
 * code launched on it may touch Swing components directly. It works headless as well.
 */
object Ui : CoroutineDispatcher() {
    /**
     * Each block is queued on the event thread, even when already running there, so it runs after
     * the current event.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable) = EventQueue.invokeLater(block)

    override fun toString(): String = "ui"
}

val ui: CoroutineContext
    get() = Ui
