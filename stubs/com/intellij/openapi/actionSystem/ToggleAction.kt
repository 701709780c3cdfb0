// Stand-in for the IDE platform's on/off action: performing it flips its state.
package com.intellij.openapi.actionSystem

abstract class ToggleAction(text: String? = null) : AnAction(text) {
    abstract fun isSelected(e: AnActionEvent): Boolean

    abstract fun setSelected(e: AnActionEvent, state: Boolean)

    override fun actionPerformed(e: AnActionEvent) {
        setSelected(e, !isSelected(e))
    }
}
