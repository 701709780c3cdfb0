/*
 * Each icon is loaded once, when the object is first used.
 */
package com.intellij.space.gateway

import javax.swing.Icon
import javax.swing.ImageIcon

/**
 * The connector's icons, from the plug-in's resources.
 */
object SpaceGatewayIcons {
  @JvmField
  val Main_16: Icon = load("/icons/main_16.png")

  @JvmField
  val Main_64: Icon = load("/icons/main_64.png")

  /**
   * A missing resource fails that first use with an IllegalArgumentException naming the path.
   */
  private fun load(path: String): Icon =
    ImageIcon(requireNotNull(SpaceGatewayIcons::class.java.getResource(path)) { "No icon at $path" })
}
