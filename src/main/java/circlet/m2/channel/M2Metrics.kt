/*
 * Tracks chat channel tasks and sends their timings to one telemetry metric. reportIfHangs
 * registers a pending mark and taskCompleted clears it, each in a coroutine on the ui dispatcher
 * bound to the lifetime. Whichever removes the mark from the mutex-guarded set first decides the
 * outcome: a timer that wakes to find the mark gone stays silent.
 */
package circlet.m2.channel

import circlet.platform.api.Mark
import circlet.platform.api.nowMs
import circlet.platform.metrics.MetricId
import circlet.platform.metrics.Severity
import circlet.platform.metrics.Telemetry
import circlet.platform.metrics.action
import circlet.platform.metrics.duration
import circlet.platform.metrics.message
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.delay
import libraries.coroutines.extra.launch
import runtime.ui

class M2Metrics(
    val lifetime : Lifetime,
    private val telemetry: Telemetry
) {
    val channelMetric: MetricId = telemetry.alloc(lifetime, "chat")
    val mutex = Mutex()
    val marks = mutableSetOf<Mark>()
    private val defaultMaxTime = 5000       // ms

    // Reports a timeout if the mark is still pending after [timeout] ms
    fun reportIfHangs(mark: Mark, fullResolve: Boolean, timeout: Int = defaultMaxTime) {
        launch(lifetime, ui) {
            mutex.withLock { marks.add(mark) }
            delay(timeout)
            // With the default 5000 ms, a mark completed at 3200 ms is already gone here, so no
            // timeout is reported.
            mutex.withLock {
                if (marks.contains(mark)) {
                    tooLongReport(mark.key, timeout.toLong(), fullResolve)
                    marks.remove(mark)
                }
            }
        }
    }

    fun taskCompleted(mark: Mark, fullResolve: Boolean, task: String = "channel-open") {
        launch(lifetime, ui) {
            mutex.withLock { marks.remove(mark) }
            // Elapsed time runs from the mark's start: a start of 1000 and a current time of 4200
            // report 3200.
            taskCompletedReport(mark.key, task, nowMs - mark.start, fullResolve)
        }
    }

    private fun taskCompletedReport(key: String, task: String, time: Long, fullResolve: Boolean) {
        telemetry.update(channelMetric) {
            action(task)
            message(key)
            duration(time)
            prop("full_resolve", fullResolve)
        }
    }

    private fun tooLongReport(key: String, durationMs: Long, fullResolve: Boolean) {
        telemetry.update(channelMetric) {
            action("channel-timeout")
            message(key)
            // Reports the configured timeout, not the elapsed time, at WARN severity.
            duration(durationMs, Severity.WARN)
            prop("full_resolve", fullResolve)
        }
    }
}
