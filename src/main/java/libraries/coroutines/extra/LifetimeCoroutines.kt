package libraries.coroutines.extra

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as kAsync
import kotlinx.coroutines.launch as kLaunch

/**
 * Starts a coroutine that is cancelled when [lifetime] terminates. On a lifetime that has already
 * ended nothing runs and a cancelled job is returned.
 */
fun launch(
    lifetime: Lifetime,
    context: CoroutineContext,
    name: String? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // Nothing is started on an ended lifetime; callers still get a job, already cancelled.
    if (lifetime.isTerminated) return Job().apply { cancel() }
    // GlobalScope gives the coroutine no parent, so only the lifetime or the job itself cancels
    // it.
    return GlobalScope.kLaunch(context + nameElement(name), start, block).boundTo(lifetime)
}

/**
 * Uses the receiver's lifetime.
 */
fun Lifetimed.launch(
    context: CoroutineContext,
    coroutineName: String? = null,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job = launch(lifetime, context, coroutineName, start, block)

/**
 * Like [launch], with a result; the deferred is cancelled when [lifetime] terminates.
 */
fun <T> async(
    lifetime: Lifetime,
    context: CoroutineContext,
    block: suspend CoroutineScope.() -> T
): Deferred<T> {
    // As in launch, an ended lifetime gives an already cancelled deferred.
    if (lifetime.isTerminated) return CompletableDeferred<T>().apply { cancel() }
    return GlobalScope.kAsync(context, CoroutineStart.DEFAULT, block).boundTo(lifetime)
}

fun <T> Lifetimed.async(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Deferred<T> =
    async(lifetime, context, block)

/**
 * Takes milliseconds as an Int and widens them for kotlinx.coroutines.delay.
 */
suspend fun delay(ms: Int) = kotlinx.coroutines.delay(ms.toLong())

private fun nameElement(name: String?): CoroutineContext =
    if (name != null) CoroutineName(name) else EmptyCoroutineContext

private fun <J : Job> J.boundTo(lifetime: Lifetime): J {
    // One lambda instance, so that remove() in the completion handler matches it.
    val cancelJob = { cancel() }
    // If the lifetime ended after the isTerminated check, the job is cancelled here at once.
    lifetime.addOrCallImmediately(cancelJob)
    // A finished job is forgotten by the lifetime, so long lifetimes do not collect dead jobs.
    invokeOnCompletion { lifetime.remove(cancelJob) }
    return this
}
