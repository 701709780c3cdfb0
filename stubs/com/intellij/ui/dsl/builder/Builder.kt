// Stand-in for the form builder's entry point: a form panel from rows of labelled cells.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel

/** Builds the rows [init] declares into a grid; the fields then show their bound values. */
fun panel(init: Panel.() -> Unit): DialogPanel {
    val dialogPanel = DialogPanel()
    val root = Panel(dialogPanel, dialogPanel)
    root.init()
    root.layOut()
    dialogPanel.reset()
    return dialogPanel
}
