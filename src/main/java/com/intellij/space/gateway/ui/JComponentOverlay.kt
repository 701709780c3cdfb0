package com.intellij.space.gateway.ui

import java.awt.Component
import java.awt.Container
import java.awt.Dimension
import java.awt.LayoutManager
import javax.swing.JComponent
import javax.swing.JLayeredPane

internal object JComponentOverlay {
  /**
   * [base] with [overlay] drawn over its centre, at the overlay's preferred size.
   */
  fun createCentered(base: JComponent, overlay: JComponent): JComponent =
    JLayeredPane().apply {
      layout = CenteredOverlayLayout(base, overlay)
      // The layers are set apart from add(), whose Int argument would be taken for an index.
      setLayer(base, JLayeredPane.DEFAULT_LAYER)
      setLayer(overlay, JLayeredPane.PALETTE_LAYER)
      add(base)
      add(overlay)
    }

  private class CenteredOverlayLayout(private val base: Component, private val overlay: Component) : LayoutManager {
    /**
     * Nothing to track: the two components are fixed when the layout is made.
     */
    override fun addLayoutComponent(name: String?, comp: Component) {}

    override fun removeLayoutComponent(comp: Component) {}

    /**
     * The overlay never affects the size; the container is as large as base wants.
     */
    override fun preferredLayoutSize(parent: Container): Dimension = base.preferredSize

    override fun minimumLayoutSize(parent: Container): Dimension = base.minimumSize

    override fun layoutContainer(parent: Container) {
      base.setBounds(0, 0, parent.width, parent.height)
      val size = overlay.preferredSize
      // Example: a 400x300 parent and a 100x40 overlay place it at (150, 130). An overlay larger
      // than the parent gets negative offsets and is cut on both sides.
      overlay.setBounds((parent.width - size.width) / 2, (parent.height - size.height) / 2, size.width, size.height)
    }
  }
}
