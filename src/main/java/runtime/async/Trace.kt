/*
 * Attaches the caller's stack trace, captured before the action runs, to any thrown failure as a
 * suppressed exception.
 */
package runtime.async

suspend inline fun <T> suspendAware(action: suspend (Exception) -> T): T {
	val stacktrace = Exception()
	return try {
		action(stacktrace)
	} catch (t: Throwable) {
		t.addSuppressed(stacktrace)
		throw t
	}
}
