// Stand-in for the IDE platform's panel with a border layout.
package com.intellij.util.ui.components

import java.awt.BorderLayout
import java.awt.Component
import javax.swing.JPanel

open class BorderLayoutPanel : JPanel(BorderLayout()) {
    fun addToCenter(component: Component): BorderLayoutPanel = apply { add(component, BorderLayout.CENTER) }

    fun addToBottom(component: Component): BorderLayoutPanel = apply { add(component, BorderLayout.SOUTH) }

    fun addToLeft(component: Component): BorderLayoutPanel = apply { add(component, BorderLayout.WEST) }
}
