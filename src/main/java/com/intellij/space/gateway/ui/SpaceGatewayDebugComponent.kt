/*
 * Shows the connection service's status as a line of grey text for as long as the given lifetime
 * lasts. The label is created once, and only its text changes. A coroutine started on the UI
 * thread collects the status flow and rewrites the text on each new value. The text names the
 * server while connecting or connected, and the error after a failed attempt.
 */
package com.intellij.space.gateway.ui

import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.SpaceGatewayConnectionService.ConnectionStatus
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JLabel
import kotlinx.coroutines.flow.collect

/**
 * Whether the connector shows its debug information: the system property "connector.debug" is
 * true.
 */
fun isSpaceGatewayDebugMode(): Boolean = System.getProperty("connector.debug").toBoolean()

/**
 * Debug information under the sign-in screen: the connection status as it changes.
 */
internal class SpaceGatewayDebugComponent(lifetime: Lifetime) : BorderLayoutPanel() {
  private val statusLabel = JLabel().apply { foreground = UIUtil.getContextHelpForeground() }

  init {
    // Transparent, so the screen behind it shows through.
    isOpaque = false
    addToCenter(statusLabel)
    lifetime.launchOnUi {
      SpaceGatewayConnectionService.getInstance().connectionStatus.collect { status ->
        statusLabel.text = "Connection status: " + when (status) {
          is ConnectionStatus.Disconnected -> "disconnected"
          is ConnectionStatus.Connecting -> "connecting to ${status.server}"
          is ConnectionStatus.ConnectingError -> "error: ${status.error}"
          is ConnectionStatus.Connected -> "connected to ${status.server}"
        }
      }
    }
  }
}
