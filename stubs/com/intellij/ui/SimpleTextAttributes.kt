// Stand-in for the IDE platform's text fragment style.
package com.intellij.ui

import java.awt.Color
import javax.swing.UIManager

/**
 * Carries only a colour and no font style, unlike the platform's class.
 */
class SimpleTextAttributes private constructor(internal val fgColor: () -> Color?) {
    companion object {
        @JvmField
        val REGULAR_ATTRIBUTES = SimpleTextAttributes { null }

        @JvmField
        val GRAYED_ATTRIBUTES = SimpleTextAttributes { UIManager.getColor("Label.disabledForeground") ?: Color.GRAY }
    }
}
