// Stand-in for the form builder's panel: rows laid out in one grid, a label column first.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.gridLayout.Gaps
import com.intellij.ui.dsl.gridLayout.HorizontalAlign
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import javax.swing.BorderFactory
import javax.swing.JLabel
import javax.swing.JPanel

class Panel internal constructor(internal val dialogPanel: DialogPanel, private val container: JPanel) {
    private val entries = ArrayList<Any>()
    internal var buttonsGroup: ButtonsGroup? = null
        private set

    /** A row: [label] in the label column, then the cells [init] adds. */
    fun row(label: String? = null, init: Row.() -> Unit): Row {
        val row = Row(this, label?.let(::JLabel))
        entries.add(row)
        row.init()
        return row
    }

    /** A row whose [column1] cells start in the label column and whose [column2] cells start after it. */
    fun twoColumnsRow(column1: (Row.() -> Unit)?, column2: (Row.() -> Unit)? = null): Row {
        val row = Row(this, null)
        entries.add(row)
        column1?.invoke(row)
        row.startSecondColumn()
        column2?.invoke(row)
        return row
    }

    /** A panel of its own rows, spanning the width of this one. */
    fun panel(init: Panel.() -> Unit): Panel {
        val nested = Panel(dialogPanel, JPanel().apply { isOpaque = false })
        entries.add(nested)
        nested.init()
        return nested
    }

    /** Space around this panel. */
    fun customize(customGaps: Gaps): Panel = apply {
        container.border = BorderFactory.createEmptyBorder(customGaps.top, customGaps.left, customGaps.bottom, customGaps.right)
    }

    /** Rows whose radio buttons make one choice, bound with [ButtonsGroup.bind]. */
    fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
        val group = ButtonsGroup(dialogPanel)
        val outer = buttonsGroup
        buttonsGroup = group
        if (title != null) row(title) {}
        init()
        buttonsGroup = outer
        return group
    }

    internal fun layOut() {
        // Uses Swing's GridBagLayout, while the platform's form panel uses its own grid layout and
        // spacing, so sizes and gaps here differ from it.
        container.layout = GridBagLayout()
        var y = 0
        var columns = 1
        var anyResizable = false
        for (entry in entries) {
            if (entry is Panel) {
                entry.layOut()
                container.add(entry.container, constraints(0, y, GridBagConstraints.REMAINDER, HorizontalAlign.FILL, Insets(0, 0, 0, 0)))
                y++
                continue
            }
            val row = entry as Row
            var x = 0
            row.label?.let {
                container.add(it, constraints(0, y, 1, HorizontalAlign.LEFT, Insets(row.topGap + CELL_GAP, 0, row.bottomGap + CELL_GAP, LABEL_GAP)))
                x = 1
            }
            var commentRow = false
            row.cells.forEachIndexed { i, cell ->
                if (i == row.secondColumnStart) x = maxOf(x, 1)
                val last = i == row.cells.lastIndex
                val gaps = cell.gaps
                val insets = if (gaps != null) Insets(row.topGap + gaps.top, gaps.left, row.bottomGap + gaps.bottom, gaps.right)
                else Insets(row.topGap + CELL_GAP, if (x > 0) LABEL_GAP else 0, row.bottomGap + CELL_GAP, 0)
                container.add(cell.component, constraints(x, y, if (last) GridBagConstraints.REMAINDER else 1, cell.horizontalAlign, insets).apply {
                    if (cell.resizable) weightx = 1.0
                })
                anyResizable = anyResizable || cell.resizable
                cell.comment?.let {
                    container.add(it, constraints(x, y + 1, if (last) GridBagConstraints.REMAINDER else 1, HorizontalAlign.FILL,
                                                  Insets(0, insets.left, CELL_GAP, 0)))
                    commentRow = true
                }
                x++
            }
            columns = maxOf(columns, x)
            if (row.label != null || row.cells.isNotEmpty()) y += if (commentRow) 2 else 1
        }
        // Takes the space left over: below the rows, and to their right unless a column is resizable.
        container.add(JPanel().apply { isOpaque = false }, GridBagConstraints().apply {
            gridx = columns
            gridy = y
            weighty = 1.0
            weightx = if (anyResizable) 0.0 else 1.0
        })
    }

    private fun constraints(x: Int, y: Int, width: Int, align: HorizontalAlign?, insets: Insets) = GridBagConstraints().apply {
        gridx = x
        gridy = y
        gridwidth = width
        this.insets = insets
        when (align) {
            HorizontalAlign.FILL -> {
                fill = GridBagConstraints.HORIZONTAL
                anchor = GridBagConstraints.WEST
            }
            HorizontalAlign.CENTER -> anchor = GridBagConstraints.CENTER
            HorizontalAlign.RIGHT -> anchor = GridBagConstraints.EAST
            HorizontalAlign.LEFT, null -> anchor = GridBagConstraints.WEST
        }
    }

    private companion object {
        /**
         * These are fixed pixel gaps that are not scaled for the screen, unlike the platform's
         * form builder, which takes its spacing from a scaled spacing configuration.
         */
        const val CELL_GAP = 3
        const val LABEL_GAP = 6
    }
}
