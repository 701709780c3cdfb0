/*
 * Builds a Swing row for one workspace: a link that starts a connection, followed by a separator
 * and a status panel while connecting or connected. The link and the row both subscribe to the
 * view model's connectionStatus for the given lifetime. On each status change the row is rebuilt
 * and the link is enabled or disabled. The connect link is created once and added back on every
 * rebuild.
 */
package com.intellij.space.gateway.rd.list

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.ui.horizontalPanel
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLabel
import com.intellij.util.ui.JBFont
import com.intellij.util.ui.UIUtil
import icons.GatewayCoreIcons
import libraries.coroutines.extra.Lifetime
import javax.swing.JComponent
import javax.swing.SwingConstants

object SpaceGatewayRdWorkspaceConnectionComponentFactory {

  fun create(lifetime: Lifetime, connectVm: SpaceGatewayRdListConnectVm): JComponent {
    val component = horizontalPanel(5)

    val connectLabel = createConnectLabel(lifetime, connectVm)
    // Each status change clears the row and adds the same connect link again, so earlier status
    // panels never pile up.
    connectVm.connectionStatus.forEach(lifetime) { connectionStatus ->
      component.removeAll()
      component.add(connectLabel)

      // Disconnected yields no status panel, so the row then holds only the link, with no
      // separator.
      createConnectionStatusComponent(connectionStatus)?.also {
        val separator = JBLabel("|").apply {
          foreground = UIUtil.getContextHelpForeground()
          font = JBFont.small()
        }

        component.add(separator)
        component.add(it)
      }

      // Children change after the row is shown, so layout and painting must be redone for the
      // change to appear.
      component.revalidate()
      component.repaint()
    }

    return component
  }

  private fun createConnectLabel(lifetime: Lifetime, connectVm: SpaceGatewayRdListConnectVm): JComponent {
    val connectLabel = ActionLink("") { connectVm.connect() }
    // Keeps the link visible when it is disabled instead of hiding it.
    connectLabel.isAutoHideOnDisable = false

    connectVm.name.forEach(lifetime) { rdWorkspaceName ->
      connectLabel.text = rdWorkspaceName
    }
    // Connecting and Connected disable the link; Disconnected enables it only when
    // allowedToConnect is true.
    connectVm.connectionStatus.forEach(lifetime) { connectionState ->
      connectLabel.isEnabled = when (connectionState) {
        is SpaceGatewayRdListConnectVm.ConnectionState.Connecting, is SpaceGatewayRdListConnectVm.ConnectionState.Connected -> false
        is SpaceGatewayRdListConnectVm.ConnectionState.Disconnected -> connectionState.allowedToConnect
      }
    }

    return connectLabel
  }

  /**
   * Returns null for Disconnected, so callers must handle a missing panel.
   */
  internal fun createConnectionStatusComponent(connectionState: SpaceGatewayRdListConnectVm.ConnectionState) = when (connectionState) {
    is SpaceGatewayRdListConnectVm.ConnectionState.Connecting -> createConnectingStateComponent(connectionState)
    is SpaceGatewayRdListConnectVm.ConnectionState.Connected -> createConnectedStateComponent(connectionState)
    is SpaceGatewayRdListConnectVm.ConnectionState.Disconnected -> null
  }

  private fun createConnectingStateComponent(connectingState: SpaceGatewayRdListConnectVm.ConnectionState.Connecting) =
    horizontalPanel(5).also {
      val connectingToIdeLabel =
        JBLabel(SpaceGatewayBundle.message("rd.list.label.connecting.to.ide")).apply {
          foreground = UIUtil.getContextHelpForeground()
          font = JBFont.small()
        }
      // The cancel link calls the Connecting state's own cancelAction, so cancelling stays tied to
      // that state instance.
      val cancelActionLabel =
        ActionLink(
          SpaceGatewayBundle.message("rd.list.cancel.connection.to.ide"),
          { connectingState.cancelAction() },
        ).apply { font = JBFont.small() }

      it.add(connectingToIdeLabel)
      it.add(cancelActionLabel)
    }

  private fun createConnectedStateComponent(connectedState: SpaceGatewayRdListConnectVm.ConnectionState.Connected) =
    horizontalPanel(5).also {
      val clientIsRunningLabel =
        JBLabel(
          SpaceGatewayBundle.message("rd.list.label.jetbrains.client.running"),
          GatewayCoreIcons.Icons.JetBrainsClient,
          SwingConstants.LEFT,
        ).apply {
          foreground = UIUtil.getContextHelpForeground()
          font = JBFont.small()
        }
      val quitActionLabel =
        ActionLink(
          SpaceGatewayBundle.message("rd.list.connected.client.quit"),
          { connectedState.quitAction() },
        ).apply { font = JBFont.small() }

      it.add(clientIsRunningLabel)
      it.add(quitActionLabel)
    }
}
