// Stand-in for the IDE platform's look-and-feel queries.
package com.intellij.util.ui

import com.intellij.ui.scale.JBUIScale
import java.awt.Color
import javax.swing.UIManager

object StartupUiUtil {
    /** Whether the look and feel is a dark one (its panels are dark). */
    fun isUnderDarcula(): Boolean {
        // Judged here by the panel background's brightness, unlike the platform, which checks the
        // installed look and feel.
        val background = UIManager.getColor("Panel.background") ?: Color.WHITE
        val hsb = Color.RGBtoHSB(background.red, background.green, background.blue, null)
        return hsb[2] < 0.5f
    }

    /** Whether the screen has more than one device pixel per user pixel. */
    fun isJreHiDPI(): Boolean = JBUIScale.sysScale() > 1.0
}
