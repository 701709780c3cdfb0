// Stand-in for the IDE platform's border factory.
package com.intellij.ui

import java.awt.Color
import javax.swing.BorderFactory
import javax.swing.border.Border

object IdeBorderFactory {
    /** A one-pixel line of [color] on the [SideBorder] sides set in [borders]. */
    fun createBorder(color: Color, borders: Int): Border = BorderFactory.createMatteBorder(
        if (borders and SideBorder.TOP != 0) 1 else 0,
        if (borders and SideBorder.LEFT != 0) 1 else 0,
        if (borders and SideBorder.BOTTOM != 0) 1 else 0,
        if (borders and SideBorder.RIGHT != 0) 1 else 0,
        color
    )
}
