// Stand-in for the IDE platform's fonts derived from the label font.
package com.intellij.util.ui

import java.awt.Font
import javax.swing.UIManager

class JBFont private constructor(font: Font) : Font(font) {
    fun asBold(): JBFont = JBFont(deriveFont(BOLD))

    companion object {
        internal fun label(): JBFont = JBFont(UIManager.getFont("Label.font") ?: Font(Font.DIALOG, PLAIN, 13))

        fun h3(): JBFont = label().let { JBFont(it.deriveFont(it.size2D + 3f)) }

        fun small(): JBFont = label().let { JBFont(it.deriveFont(it.size2D - 2f)) }
    }
}
