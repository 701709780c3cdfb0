// Stand-in for the IDE platform's list of actions shown together (in a popup menu, say).
package com.intellij.openapi.actionSystem

class DefaultActionGroup(actions: List<AnAction>) {
    private val actions = actions.toList()

    @Suppress("UNUSED_PARAMETER")
    fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}
