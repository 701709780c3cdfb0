// Stand-in for the form builder's cell: one component of a row, with its placement, comment, checks and bindings.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.dsl.gridLayout.Gaps
import com.intellij.ui.dsl.gridLayout.HorizontalAlign
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.UIUtil
import javax.swing.JComponent
import javax.swing.JEditorPane

class Cell<out T : JComponent> internal constructor(val component: T, private val dialogPanel: DialogPanel) {
    internal var horizontalAlign: HorizontalAlign? = null
        private set
    internal var resizable = false
        private set
    internal var gaps: Gaps? = null
        private set

    /** The grey text under the component, once [comment] has set one. */
    var comment: JEditorPane? = null
        private set

    fun horizontalAlign(horizontalAlign: HorizontalAlign): Cell<T> = apply { this.horizontalAlign = horizontalAlign }

    /** The column of this cell takes the width left over. */
    fun resizableColumn(): Cell<T> = apply { resizable = true }

    fun customize(customGaps: Gaps): Cell<T> = apply { gaps = customGaps }

    fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

    /** Shows [comment] (HTML allowed) under the component. */
    fun comment(comment: String?): Cell<T> = apply {
        val pane = this.comment ?: JEditorPane("text/html", "").apply {
            isEditable = false
            isOpaque = false
            border = null
            putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, true)
            foreground = UIUtil.getContextHelpForeground()
            font = JBFont.small()
        }
        pane.text = comment.orEmpty()
        this.comment = pane
    }

    /** The input check of this cell: a failure, or null when the input is right. */
    fun validation(callback: ValidationInfoBuilder.(T) -> ValidationInfo?): Cell<T> = apply {
        dialogPanel.addValidator(component) { ValidationInfoBuilder(component).callback(component) }
    }

    /** [validationRequestor] is handed the check of this cell to run whenever the input may have become wrong. */
    fun validationRequestor(validationRequestor: (() -> Unit) -> Unit): Cell<T> = apply {
        dialogPanel.addValidationRequestor(component, validationRequestor)
    }

    internal fun bind(onApply: () -> Unit, onReset: () -> Unit, isModified: () -> Boolean): Cell<T> = apply {
        dialogPanel.addBinding(onApply, onReset, isModified)
    }
}
