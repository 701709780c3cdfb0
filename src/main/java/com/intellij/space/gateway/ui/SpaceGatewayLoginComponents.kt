package com.intellij.space.gateway.ui

import javax.swing.JComponent
import javax.swing.JSeparator
import javax.swing.SwingConstants

internal object SpaceGatewayLoginComponents {
  /** The line between a screen's content and its bottom buttons. */
  fun separator(): JComponent = JSeparator(SwingConstants.HORIZONTAL)
}
