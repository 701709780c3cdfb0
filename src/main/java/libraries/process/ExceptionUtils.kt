/*
 * Runs a block and swallows any Throwable, logging its message only when trace logging is enabled.
 */
package libraries.process

import libraries.klogging.KLogger

fun KLogger.catchAll(desc: String, body: () -> Unit) {
    try {
        body()
    } catch (t: Throwable) {
        if (isTraceEnabled) {
            trace("Failed to execute $desc: ${t.message}")
        }
    }
}
