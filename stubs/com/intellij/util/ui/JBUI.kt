// Stand-in for the IDE platform's UI constants: scaled borders, theme colours and fonts.
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale
import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.UIManager
import javax.swing.border.Border

object JBUI {
    /**
     * Gives i unchanged here; the platform's JBUI.scale multiplies it by the user scale factor.
     */
    fun scale(i: Int): Int = JBUIScale.scale(i)

    object Borders {
        fun empty(top: Int, left: Int, bottom: Int, right: Int): Border =
            BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right))

        fun empty(vertical: Int, horizontal: Int): Border = empty(vertical, horizontal, vertical, horizontal)

        fun empty(offset: Int): Border = empty(offset, offset, offset, offset)
    }

    object CurrentTheme {
        object Label {
            fun foreground(): Color = UIManager.getColor("Label.foreground") ?: Color.BLACK
        }
    }

    object Fonts {
        fun label(): JBFont = JBFont.label()
    }
}
