// Stand-in for the IDE platform's UI scale; the JRE already scales Swing to the screen, so none is added.
package com.intellij.ui.scale

import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment

object JBUIScale {
    fun scale(i: Int): Int = i

    /** Device pixels per user pixel on [gc]'s screen (the default screen when null). */
    internal fun sysScale(gc: GraphicsConfiguration? = null): Double {
        if (GraphicsEnvironment.isHeadless()) return 1.0
        val config = gc ?: GraphicsEnvironment.getLocalGraphicsEnvironment().defaultScreenDevice.defaultConfiguration
        return config.defaultTransform.scaleX
    }
}
