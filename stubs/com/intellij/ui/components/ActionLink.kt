// Stand-in for the IDE platform's link that performs an action when clicked.
package com.intellij.ui.components

import java.awt.Color
import java.awt.Cursor
import java.awt.event.ActionEvent
import javax.swing.BorderFactory
import javax.swing.JButton

open class ActionLink(text: String, perform: (ActionEvent) -> Unit = {}) : JButton(text) {
    /** Whether a disabled link is hidden (otherwise it is shown greyed). */
    var isAutoHideOnDisable: Boolean = true
        set(value) {
            field = value
            isVisible = isEnabled || !value
        }

    init {
        isContentAreaFilled = false
        isBorderPainted = false
        isOpaque = false
        border = BorderFactory.createEmptyBorder()
        foreground = LINK_COLOR
        cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
        addActionListener { perform(it) }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        isVisible = enabled || !isAutoHideOnDisable
    }

    private companion object {
        val LINK_COLOR = Color(0x28, 0x6B, 0xC0)
    }
}
