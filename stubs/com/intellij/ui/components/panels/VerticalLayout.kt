// Stand-in for the IDE platform's layout stacking components top to bottom.
package com.intellij.ui.components.panels

import java.awt.Component
import java.awt.Container
import java.awt.Dimension
import java.awt.LayoutManager
import javax.swing.SwingConstants

/**
 * Components keep their preferred heights, [gap] apart. [alignment] places each across: FILL
 * stretches it to the width, [SwingConstants.LEFT], CENTER or RIGHT keep its preferred width.
 */
class VerticalLayout(private val gap: Int, private val alignment: Int = FILL) : LayoutManager {
    /**
     * Constraint names are ignored here, so every component stacks from the top, whereas the
     * platform's layout also sorts components into TOP, CENTER and BOTTOM groups.
     */
    override fun addLayoutComponent(name: String?, comp: Component?) {}

    override fun removeLayoutComponent(comp: Component?) {}

    override fun preferredLayoutSize(parent: Container): Dimension = size(parent) { it.preferredSize }

    override fun minimumLayoutSize(parent: Container): Dimension = size(parent) { it.minimumSize }

    override fun layoutContainer(parent: Container) {
        val insets = parent.insets
        val width = parent.width - insets.left - insets.right
        var y = insets.top
        visible(parent).forEach { c ->
            val size = c.preferredSize
            val w = if (alignment == FILL) width else minOf(size.width, width)
            val x = insets.left + when (alignment) {
                SwingConstants.CENTER -> (width - w) / 2
                SwingConstants.RIGHT -> width - w
                else -> 0
            }
            c.setBounds(x, y, w, size.height)
            y += size.height + gap
        }
    }

    private fun size(parent: Container, sizeOf: (Component) -> Dimension): Dimension {
        val components = visible(parent)
        val sizes = components.map(sizeOf)
        val insets = parent.insets
        return Dimension(
            (sizes.maxOfOrNull { it.width } ?: 0) + insets.left + insets.right,
            sizes.sumOf { it.height } + gap * (components.size - 1).coerceAtLeast(0) + insets.top + insets.bottom
        )
    }

    private fun visible(parent: Container) = parent.components.filter { it.isVisible }

    companion object {
        const val FILL: Int = -1
    }
}
