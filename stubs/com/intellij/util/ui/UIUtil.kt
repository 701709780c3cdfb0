// Stand-in for the IDE platform's UI helpers: recursive settings and theme colours.
package com.intellij.util.ui

import java.awt.Color
import java.awt.Component
import java.awt.Container
import javax.swing.JComponent
import javax.swing.UIManager

object UIUtil {
    fun setOpaqueRecursively(component: Component, isOpaque: Boolean) {
        if (component is JComponent) component.isOpaque = isOpaque
        if (component is Container) component.components.forEach { setOpaqueRecursively(it, isOpaque) }
    }

    fun setBackgroundRecursively(component: Component, bg: Color) {
        component.background = bg
        if (component is Container) component.components.forEach { setBackgroundRecursively(it, bg) }
    }

    /**
     * One fixed colour here for every theme; the platform's follows the theme's error colour.
     */
    fun getErrorForeground(): Color = Color(0xC7, 0x22, 0x2D)

    fun getContextHelpForeground(): Color = UIManager.getColor("Label.disabledForeground") ?: Color.GRAY
}
