/*
 * Loads an SVG resource as an icon rendered for a component's screen scale, returning null after
 * logging an error on any failure.
 */
package com.intellij.space.gateway.ui

import com.intellij.openapi.diagnostic.logger
import com.intellij.ui.scale.ScaleContext
import com.intellij.ui.scale.ScaleType
import com.intellij.util.SVGLoader
import com.intellij.util.ui.ImageUtil
import com.intellij.util.ui.JBImageIcon
import javax.swing.JComponent

internal object SvgLoader {
  private val LOG = logger<SVGLoader>()

  fun loadSvg(path: String, comp: JComponent): JBImageIcon? {
    try {
      // A missing resource makes !! throw, which the catch below turns into null.
      val bytes = javaClass.getResourceAsStream(path)!!.readAllBytes()
      val ctx = ScaleContext.create(comp)

      // The image is rasterized at the system scale, and ensureHiDPI ties it to that scale so it
      // paints at logical size.
      return SVGLoader.loadWithoutCache(
        bytes,
        ctx.getScale(ScaleType.SYS_SCALE).toFloat()
      ).let { ImageUtil.ensureHiDPI(it, ctx) }.let(::JBImageIcon)
    }
    catch (ex: Exception) {
      LOG.error { "Cannot load SVG: $path" }

      return null
    }
  }
}
