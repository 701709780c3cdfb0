// Stand-in for the older form builder's row: components side by side, then its own sub-rows.
package com.intellij.ui.layout

import com.intellij.openapi.ui.DialogPanel
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import javax.swing.JComponent
import javax.swing.JPanel

class Row internal constructor(private val dialogPanel: DialogPanel) : Cell(), RowBuilder {
    internal val panel = JPanel(GridBagLayout()).apply { isOpaque = false }
    internal val subRows = ArrayList<Row>()
    internal var pushes = false
        private set
    internal var gapAfter = GAP
        private set
    private var hasPushedComponent = false
    private var x = 0

    var visible: Boolean
        get() = panel.isVisible
        set(value) {
            panel.isVisible = value
            subRows.forEach { it.visible = value }
        }

    override fun row(init: Row.() -> Unit): Row {
        val row = Row(dialogPanel)
        subRows.add(row)
        row.init()
        return row
    }

    fun largeGapAfter() {
        gapAfter = LARGE_GAP
    }

    /** Adds to the panel's check for changes. */
    fun onGlobalIsModified(callback: () -> Boolean) {
        dialogPanel.addBinding({}, {}, callback)
    }

    /** Adds to what the panel's apply does. */
    fun onGlobalApply(callback: () -> Unit) {
        dialogPanel.addBinding(callback, {}, { false })
    }

    /** Adds to what the panel's reset does. */
    fun onGlobalReset(callback: () -> Unit) {
        dialogPanel.addBinding({}, callback, { false })
    }

    override fun addComponent(component: JComponent, flags: Set<CCFlags>) {
        val push = CCFlags.push in flags
        panel.add(component, GridBagConstraints().apply {
            gridx = x++
            gridy = 0
            anchor = GridBagConstraints.WEST
            insets = Insets(0, if (gridx > 0) GAP else 0, 0, 0)
            if (CCFlags.grow in flags) fill = GridBagConstraints.BOTH
            if (push) {
                weightx = 1.0
                weighty = 1.0
            }
        })
        hasPushedComponent = hasPushedComponent || push
        pushes = pushes || push
    }

    /** Lets the components keep their widths at the left unless one of them takes the space. */
    internal fun finish() {
        if (!hasPushedComponent) {
            panel.add(JPanel().apply { isOpaque = false }, GridBagConstraints().apply {
                gridx = x
                weightx = 1.0
            })
        }
        subRows.forEach { it.finish() }
    }

    private companion object {
        const val GAP = 6
        const val LARGE_GAP = 16
    }
}
