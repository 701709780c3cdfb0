package runtime.async

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import libraries.coroutines.extra.Lifetime
import libraries.coroutines.extra.nested

suspend fun <TResult> suspendCancelableCoroutine(lifetime: Lifetime, handler: (CancellableContinuation<TResult>) -> Unit ): TResult {
	/// If the lifetime is terminated
	if (lifetime.isTerminated) {
		// Fails fast, without suspending, when the lifetime has already ended.
		throw terminatedException()
	}

	val suspendLifetime = lifetime.nested()

	try {
		return suspendCancellableCoroutine { continuation ->
			val action: () -> Unit = { continuation.cancel(terminatedException()) }

			/// Cancel the continuation once the lifetime is terminated
			suspendLifetime.addOrCallImmediately(action)

			// Run the handler
			handler(continuation)

			/// If the continuation has already completed, we could safely remove the action from the lifetime
			if (continuation.isCompleted) suspendLifetime.remove(action)
		}
	} finally {
		// Ends the nested lifetime on every exit: resume, cancellation or failure.
		suspendLifetime.terminate()
	}
}

/**
 * With the default timeoutMillis of 0, withTimeout throws TimeoutCancellationException at once.
 */
suspend fun <T> suspendCancellableCoroutineWithTimeout(
	lifetime: Lifetime,
	timeoutMillis: Long = 0,
	handler: (Continuation<T>) -> Unit
): T = withTimeout(timeoutMillis) { suspendCancelableCoroutine(lifetime, handler) }

private fun terminatedException(): CancellationException = CancellationException("Lifetime terminated.")
