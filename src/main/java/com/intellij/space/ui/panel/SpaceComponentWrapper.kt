package com.intellij.space.ui.panel

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/**
 * A panel showing one component at a time, replaced as the state it shows changes.
 */
class SpaceComponentWrapper : JPanel(BorderLayout()) {
  // The setter is renamed on the JVM so that it does not clash with setContent below.
  @set:JvmName("changeContent")
  var content: JComponent? = null
    set(value) {
      // Only one component is held; the old one is removed first.
      field?.let { remove(it) }
      field = value
      value?.let { add(it, BorderLayout.CENTER) }
      // Layout and painting are redone, so the swapped component shows at once.
      revalidate()
      repaint()
    }

  init {
    isOpaque = false
  }

  fun setContent(component: JComponent?) {
    content = component
  }
}
