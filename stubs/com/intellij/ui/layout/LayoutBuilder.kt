// Stand-in for the older form builder's panel scope: its rows stack top to bottom.
package com.intellij.ui.layout

import com.intellij.openapi.ui.DialogPanel
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import javax.swing.JPanel

class LayoutBuilder internal constructor(private val dialogPanel: DialogPanel) : RowBuilder {
    private val rows = ArrayList<Row>()

    override fun row(init: Row.() -> Unit): Row {
        val row = Row(dialogPanel)
        rows.add(row)
        row.init()
        return row
    }

    internal fun layOut() {
        dialogPanel.layout = GridBagLayout()
        val all = ArrayList<Row>()
        fun collect(row: Row) {
            all.add(row)
            row.subRows.forEach(::collect)
        }
        rows.forEach(::collect)
        all.forEachIndexed { y, row ->
            row.finish()
            // Each row is its own panel here, so unlike the platform's shared grid, cells of
            // different rows don't line up in columns.
            dialogPanel.add(row.panel, GridBagConstraints().apply {
                gridx = 0
                gridy = y
                weightx = 1.0
                fill = GridBagConstraints.HORIZONTAL
                insets = Insets(0, 0, row.gapAfter, 0)
                if (row.pushes) {
                    weighty = 1.0
                    fill = GridBagConstraints.BOTH
                }
            })
        }
        if (all.none { it.pushes }) {
            dialogPanel.add(JPanel().apply { isOpaque = false }, GridBagConstraints().apply {
                gridx = 0
                gridy = all.size
                weighty = 1.0
            })
        }
    }
}
