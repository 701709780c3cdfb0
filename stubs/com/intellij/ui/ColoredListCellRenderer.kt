// Stand-in for the IDE platform's list-cell renderer built from styled text fragments and an icon.
package com.intellij.ui

import java.awt.Component
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.ListCellRenderer
import javax.swing.border.EmptyBorder

/** A list may hold no value at a cell (a combo box with nothing selected), so it renders T?. */
abstract class ColoredListCellRenderer<T> : JLabel(), ListCellRenderer<T?> {
    private val fragments = ArrayList<Pair<String, SimpleTextAttributes>>()

    init {
        isOpaque = true
        border = EmptyBorder(1, 4, 1, 4)
    }

    /** Fills this renderer for [value] through [append] and [setIcon]. */
    protected abstract fun customizeCellRenderer(list: JList<out T>, value: T?, index: Int, selected: Boolean, hasFocus: Boolean)

    fun append(fragment: String) {
        append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES)
    }

    fun append(fragment: String, attributes: SimpleTextAttributes) {
        fragments.add(fragment to attributes)
    }

    override fun getListCellRendererComponent(list: JList<out T?>, value: T?, index: Int, selected: Boolean, hasFocus: Boolean): Component {
        fragments.clear()
        icon = null
        background = if (selected) list.selectionBackground else list.background
        foreground = if (selected) list.selectionForeground else list.foreground
        font = list.font
        @Suppress("UNCHECKED_CAST")
        customizeCellRenderer(list as JList<out T>, value, index, selected, hasFocus)
        text = buildString {
            append("<html>")
            fragments.forEach { (fragment, attributes) ->
                val color = attributes.fgColor().takeUnless { selected }
                if (color != null) append("<font color=\"#${ColorUtil.toHex(color)}\">")
                fragment.forEach { c ->
                    when (c) {
                        '<' -> append("&lt;")
                        '>' -> append("&gt;")
                        '&' -> append("&amp;")
                        else -> append(c)
                    }
                }
                if (color != null) append("</font>")
            }
            append("</html>")
        }
        return this
    }
}
