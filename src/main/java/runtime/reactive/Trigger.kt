/*
 * Runs a suspend action for each value received from a channel, in a coroutine tied to a lifetime,
 * and publishes the outcome as an ActionState property. Each receive sets InProgress; a thrown
 * error is logged and sets Failed, while success sets Completed only if no further input is
 * queued.
 */
package runtime.reactive

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch
import libraries.coroutines.extra.lastOnly
import libraries.klogging.KLoggers
import kotlin.coroutines.CoroutineContext

private val log = KLoggers.logger(Trigger::class)

open class Trigger<T>(ch: Channel<T>, private val action: suspend (T) -> Unit, _lastOnly: Boolean = true) {
    private val res = Property.createMutable<ActionState>(ActionState.Pending)

    private val channel: Channel<T> = if (_lastOnly) ch.lastOnly() else ch

    internal fun launch(
        lifetime: Lifetime,
        delay: Int? = null,
        context: CoroutineContext = Dispatchers.Unconfined
    ): Property<ActionState> {
        // UNDISPATCHED starts the loop in the caller until its first suspension, so it is already
        // waiting on receive when launch returns.
        lifetime.launch(context, "trigger", CoroutineStart.UNDISPATCHED) {
            while (!lifetime.isTerminated) {
                val r = channel.receive()
                res.value = ActionState.InProgress
                // the next input is not taken before the minimal delay has passed
                val delayJob = delay?.let { launch(coroutineContext) { delay(it) } }
                try {
                    try {
                        invokeAction(r)
                    } catch (t: Throwable) {
                        log.warn(t)
                        onActionFailure(t)
                    }
                } finally {
                    // Joining in finally keeps the minimum interval even when the action throws.
                    delayJob?.join()
                }
            }
        }

        return res
    }

    protected open suspend fun invokeAction(input: T) {
        action(input)
        onActionSuccess()
    }

    protected fun onActionSuccess() {
        // With input already queued the state stays InProgress instead of briefly showing
        // Completed.
        if (channel.isEmpty) {
            res.value = ActionState.Completed
        }
    }

    protected fun onActionFailure(t: Throwable) {
        res.value = ActionState.Failed(t)
    }
}
