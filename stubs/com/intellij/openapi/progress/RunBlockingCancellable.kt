// Stand-in for the IDE platform's blocking run of suspending code that the indicator can cancel.
package com.intellij.openapi.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Runs [action] on this thread until it ends; cancelling [indicator] cancels it. */
fun <T> runBlockingCancellable(indicator: ProgressIndicator, action: suspend CoroutineScope.() -> T): T = runBlocking {
    val result = async(block = action)
    val watcher = launch {
        while (isActive) {
            if (indicator.isCanceled) result.cancel()
            delay(10)
        }
    }
    try {
        result.await()
    }
    finally {
        watcher.cancel()
    }
}
