// Stand-in for the form builder's row: an optional label and the cells after it.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.components.BrowserLink
import com.intellij.util.ui.UIUtil
import java.awt.event.ActionEvent
import javax.swing.ComboBoxModel
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JRadioButton
import javax.swing.ListCellRenderer

class Row internal constructor(private val parent: Panel, internal val label: JLabel?) {
    internal val cells = ArrayList<Cell<JComponent>>()
    internal var secondColumnStart: Int? = null
        private set
    internal var topGap = 0
        private set
    internal var bottomGap = 0
        private set

    fun <T : JComponent> cell(component: T): Cell<T> {
        val cell = Cell(component, parent.dialogPanel)
        cells.add(cell)
        return cell
    }

    fun label(text: String): Cell<JLabel> = cell(JLabel(text))

    fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

    /** A combo box over [model]; a null item is what shows when nothing is selected. */
    fun <T> comboBox(model: ComboBoxModel<T>, renderer: ListCellRenderer<in T?>? = null): Cell<ComboBox<T>> {
        val comboBox = ComboBox(model)
        if (renderer != null) comboBox.renderer = renderer
        return cell(comboBox)
    }

    /** A question mark whose tooltip is [description]. */
    fun contextHelp(description: String): Cell<JLabel> = cell(JLabel("?").apply {
        foreground = UIUtil.getContextHelpForeground()
        toolTipText = description
    })

    fun browserLink(text: String, url: String): Cell<BrowserLink> = cell(BrowserLink(text, url))

    fun button(text: String, actionListener: (ActionEvent) -> Unit): Cell<JButton> = cell(JButton(text).apply {
        addActionListener { actionListener(it) }
    })

    /** A radio button of the enclosing buttons group, standing for [value]. */
    fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
        val button = JRadioButton(text)
        parent.buttonsGroup?.add(button, value)
        return cell(button)
    }

    fun topGap(topGap: TopGap): Row = apply { this.topGap = topGap.size }

    fun bottomGap(bottomGap: BottomGap): Row = apply { this.bottomGap = bottomGap.size }

    /** Shows or hides the whole row. */
    fun visible(isVisible: Boolean): Row = apply {
        label?.isVisible = isVisible
        cells.forEach { cell ->
            cell.component.isVisible = isVisible
            cell.comment?.isVisible = isVisible
        }
    }

    internal fun startSecondColumn() {
        secondColumnStart = cells.size
    }
}
