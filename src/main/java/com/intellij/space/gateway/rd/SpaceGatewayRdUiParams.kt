package com.intellij.space.gateway.rd

import com.intellij.openapi.wm.impl.welcomeScreen.WelcomeScreenUIManager
import com.intellij.util.ui.UIUtil
import java.awt.Color

object SpaceGatewayRdUiParams {
  /**
   * Read on every use, so the screens follow a change of the look and feel.
   */
  object Colors {
    val backgroundColor: Color
      get() = WelcomeScreenUIManager.getMainAssociatedComponentBackground()

    val borderColor: Color
      get() = UIUtil.getContextHelpForeground()

    /**
     * The background a little towards the middle grey: darker on a light theme, lighter on a dark one.
     */
    val listHoverBackground: Color
      get() {
        val bg = backgroundColor
        // A channel sum above 384 (an average over 128) counts as light. For example, white's 255s
        // become 239, and black's 0s become 16.
        val shift = if (bg.red + bg.green + bg.blue > 3 * 128) -16 else 16
        // Clamping is still needed per channel: (255, 255, 5) is light, and its blue channel of 5
        // - 16 is held at 0.
        return Color((bg.red + shift).coerceIn(0, 255), (bg.green + shift).coerceIn(0, 255), (bg.blue + shift).coerceIn(0, 255))
      }
  }
}
