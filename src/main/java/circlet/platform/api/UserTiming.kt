package circlet.platform.api

import libraries.klogging.KLoggers

private val log = KLoggers.logger("UserTiming")

/**
 * A started timing: its name and start (epoch ms).
 */
class Mark(val key: String, val start: Long)

/**
 * Times named steps of the client; the durations go to the trace log.
 */
object UserTiming {
    fun start(name: String): Mark = Mark(name, nowMs)

    fun end(mark: Mark, details: String = "") {
        log.trace { "${mark.key}: ${nowMs - mark.start} ms $details" }
    }

    // Inline, so body may return from the caller; finally logs the time also when body throws.
    inline fun <T> event(name: String, body: () -> T): T {
        val mark = start(name)
        try {
            return body()
        } finally {
            end(mark)
        }
    }
}
