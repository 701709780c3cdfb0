// Stand-in for the IDE platform's progress indicator: the host's way to cancel a running task.
package com.intellij.openapi.progress

interface ProgressIndicator {
    val isCanceled: Boolean
}
