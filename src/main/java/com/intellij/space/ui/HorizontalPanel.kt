/*
 * Lays components out in one row, split by their add constraint into a left-aligned group and a
 * right-aligned group, each component centred vertically. Sizes add up the widths of all visible
 * components plus the gaps and take the tallest height, with the insets around them. Layout places
 * the left group from the left inset, and places the right group so that its last component ends
 * at the right inset.
 */
package com.intellij.space.ui

import java.awt.Component
import java.awt.Container
import java.awt.Dimension
import java.awt.LayoutManager2
import javax.swing.JPanel

/**
 * A transparent panel laying its components out in a row, [gap] apart: those added with "LEFT"
 * (or no constraint) from the left edge, those added with "RIGHT" at the right edge, each group in
 * the order added.
 */
fun horizontalPanel(gap: Int): JPanel = JPanel(HorizontalLayout(gap)).apply { isOpaque = false }

private class HorizontalLayout(private val gap: Int) : LayoutManager2 {
  private val left = ArrayList<Component>()
  private val right = ArrayList<Component>()

  override fun addLayoutComponent(comp: Component, constraints: Any?) {
    when (constraints) {
      // A plain add passes null, so the component goes left; any other constraint string throws.
      null, "LEFT" -> left.add(comp)
      "RIGHT" -> right.add(comp)
      else -> throw IllegalArgumentException("Unknown constraint: $constraints")
    }
  }

  override fun addLayoutComponent(name: String?, comp: Component) = addLayoutComponent(comp, name)

  override fun removeLayoutComponent(comp: Component) {
    left.remove(comp)
    right.remove(comp)
  }

  override fun preferredLayoutSize(parent: Container): Dimension = size(parent) { it.preferredSize }

  override fun minimumLayoutSize(parent: Container): Dimension = size(parent) { it.minimumSize }

  /**
   * No limit on growth, so a parent layout can stretch the row.
   */
  override fun maximumLayoutSize(target: Container): Dimension = Dimension(Int.MAX_VALUE, Int.MAX_VALUE)

  override fun getLayoutAlignmentX(target: Container): Float = 0f

  override fun getLayoutAlignmentY(target: Container): Float = 0.5f

  override fun invalidateLayout(target: Container) {}

  override fun layoutContainer(parent: Container) {
    val insets = parent.insets
    val height = parent.height - insets.top - insets.bottom
    var x = insets.left
    for (comp in left.filter { it.isVisible }) {
      val size = comp.preferredSize
      comp.setBounds(x, insets.top + (height - size.height) / 2, size.width, size.height)
      x += size.width + gap
    }
    val visibleRight = right.filter { it.isVisible }
    // Start of the right group: with width 300, right inset 0, two components 40 and 60 wide and
    // gap 10, this gives 300 − 100 − 10 = 190, so they sit at 190 and 240.
    x = parent.width - insets.right - visibleRight.sumOf { it.preferredSize.width } - gap * (visibleRight.size - 1).coerceAtLeast(0)
    for (comp in visibleRight) {
      val size = comp.preferredSize
      comp.setBounds(x, insets.top + (height - size.height) / 2, size.width, size.height)
      x += size.width + gap
    }
  }

  private fun size(parent: Container, sizeOf: (Component) -> Dimension): Dimension {
    val visible = (left + right).filter { it.isVisible }
    val sizes = visible.map(sizeOf)
    val insets = parent.insets
    // With no visible component, the gap count is clamped to zero instead of −1.
    val width = sizes.sumOf { it.width } + gap * (visible.size - 1).coerceAtLeast(0)
    val height = sizes.maxOfOrNull { it.height } ?: 0
    return Dimension(width + insets.left + insets.right, height + insets.top + insets.bottom)
  }
}
