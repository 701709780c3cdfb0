// Stand-in for the IDE platform's HiDPI image helper.
package com.intellij.util.ui

import com.intellij.ui.scale.ScaleContext
import com.intellij.ui.scale.ScaleType
import java.awt.Image
import java.awt.image.BaseMultiResolutionImage

object ImageUtil {
    /**
     * An image drawn at [ctx]'s scale shown at its user size: device pixels / scale, with the full
     * image kept as the high-resolution variant.
     */
    fun ensureHiDPI(image: Image, ctx: ScaleContext): Image {
        val scale = ctx.getScale(ScaleType.SYS_SCALE)
        if (scale == 1.0) return image
        val width = (image.getWidth(null) / scale).toInt().coerceAtLeast(1)
        val height = (image.getHeight(null) / scale).toInt().coerceAtLeast(1)
        return BaseMultiResolutionImage(image.getScaledInstance(width, height, Image.SCALE_SMOOTH), image)
    }
}
