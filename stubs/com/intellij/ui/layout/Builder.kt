// Stand-in for the older form builder's entry point.
package com.intellij.ui.layout

import com.intellij.openapi.ui.DialogPanel

/** A panel of the rows [init] declares; what the rows bind is then read in. */
fun panel(init: LayoutBuilder.() -> Unit): DialogPanel {
    val dialogPanel = DialogPanel()
    val builder = LayoutBuilder(dialogPanel)
    builder.init()
    builder.layOut()
    dialogPanel.reset()
    return dialogPanel
}
