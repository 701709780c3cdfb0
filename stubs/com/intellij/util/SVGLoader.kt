// Stand-in for the IDE platform's SVG loader: no SVG renderer here, so a blank image of the SVG's size.
package com.intellij.util

import java.awt.Image
import java.awt.image.BufferedImage
import java.io.IOException
import kotlin.math.roundToInt

object SVGLoader {
    private val sizeAttribute = Regex("""\b(width|height)\s*=\s*["']\s*([0-9.]+)(px)?\s*["']""")

    /** A blank, transparent image of the document's width and height times [scale]. */
    fun loadWithoutCache(content: ByteArray, scale: Float): Image {
        val text = content.toString(Charsets.UTF_8)
        val root = text.substring(text.indexOf("<svg").takeIf { it >= 0 } ?: throw IOException("Not an SVG document"))
            .substringBefore('>')
        val size = sizeAttribute.findAll(root).associate { it.groupValues[1] to it.groupValues[2].toFloat() }
        val width = size["width"] ?: throw IOException("The SVG document declares no width")
        val height = size["height"] ?: throw IOException("The SVG document declares no height")
        return BufferedImage((width * scale).roundToInt().coerceAtLeast(1), (height * scale).roundToInt().coerceAtLeast(1),
                             BufferedImage.TYPE_INT_ARGB)
    }
}
