// Stand-in for the IDE platform's action: a named command a menu or button performs.
package com.intellij.openapi.actionSystem

abstract class AnAction(text: String? = null) {
    val templatePresentation: Presentation = Presentation(text)

    /** Brings [e]'s presentation up to date before the action is shown. */
    open fun update(e: AnActionEvent) {}

    abstract fun actionPerformed(e: AnActionEvent)
}
