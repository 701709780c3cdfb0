package circlet.platform.client

import runtime.reactive.Result

/**
 * Receives each push of a flux, or the error its payload failed to parse with.
 */
typealias handler<T> = suspend (Result<T>) -> Unit

/**
 * Calls the handler and only logs what it throws, so one bad push does not end the others.
 */
suspend fun <T> handler<T>.reckless(arg: Result<T>) {
    try {
        this(arg)
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (t: Throwable) {
        log.error(t, "Push handler failed")
    }
}
