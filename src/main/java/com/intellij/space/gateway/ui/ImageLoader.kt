package com.intellij.space.gateway.ui

import com.intellij.openapi.diagnostic.logger
import com.intellij.ui.scale.JBUIScale
import java.awt.Image
import java.awt.image.BaseMultiResolutionImage
import javax.imageio.ImageIO

internal object ImageLoader {
  private val LOG = logger<ImageLoader>()

  /**
   * The image at the resource [path] shown at [width] x [height] (scaled to the screen); a larger
   * image, such as an @2x one, stays the high-resolution variant. Null when it cannot be read.
   */
  fun loadImage(path: String, width: Int, height: Int): Image? {
    val image = try {
      // Null when the resource is missing or ImageIO has no reader for its format.
      ImageLoader::class.java.getResourceAsStream(path)?.use { ImageIO.read(it) }
    }
    catch (e: Exception) {
      LOG.info("Cannot read the image $path", e)
      null
    }
    if (image == null) {
      LOG.info("No image at $path")
      return null
    }
    val shownWidth = JBUIScale.scale(width)
    val shownHeight = JBUIScale.scale(height)
    // Already at the shown size, so no scaled copy is needed.
    if (image.width == shownWidth && image.height == shownHeight) return image
    // Example: a 64x64 @2x image asked for at 32x32, scale 1, shows a smooth 32x32 copy and keeps
    // the original for high-density screens.
    return BaseMultiResolutionImage(image.getScaledInstance(shownWidth, shownHeight, Image.SCALE_SMOOTH), image)
  }
}
