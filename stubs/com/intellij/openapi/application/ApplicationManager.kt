// Stand-in for the IDE platform's access to the application.
package com.intellij.openapi.application

object ApplicationManager {
    private val application = Application()

    fun getApplication(): Application = application
}
