// Stand-in for the IDE platform's coroutine launch on the UI thread for a host lifetime.
package com.intellij.openapi.rd.util

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.SwingUtilities
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Runs [block] on the UI thread; it is cancelled when the lifetime ends. */
fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job {
    val job = CoroutineScope(SupervisorJob() + EdtDispatcher + logErrors).launch(block = block)
    val removeAction = addTerminationAction { job.cancel() }
    job.invokeOnCompletion { removeAction() }
    return job
}

private object EdtDispatcher : CoroutineDispatcher() {
    override fun isDispatchNeeded(context: CoroutineContext): Boolean = !SwingUtilities.isEventDispatchThread()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        SwingUtilities.invokeLater(block)
    }
}

private val logErrors = CoroutineExceptionHandler { _, e ->
    Logger.getInstance(EdtDispatcher::class.java).error(e)
}
