/*
 * Builds the connector's tab as one wrapper whose content is swapped as the sign-in state changes.
 * A coroutine on the UI thread reduces the connection status to connected or not, and reacts only
 * when that changes. Connected with a known workspace shows the signed-in screen; anything else
 * shows the empty state, whose log-in action opens the sign-in form. Each swap takes a fresh
 * lifetime from a sequence, which ends the lifetime of the previous view.
 */
package com.intellij.space.gateway.ui

import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.SpaceGatewayConnectionService
import com.intellij.space.gateway.spaceLifetime
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.jetbrains.gateway.api.GatewayRecentConnections
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import java.awt.Component
import javax.swing.JComponent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The connector's tab in the host: signed in, the signed-in screen; otherwise an empty state whose
 * log-in button leads to the sign-in form. [setContentCallback] shows another screen in place of
 * the tab's content.
 */
class SpaceGatewayWelcomeScreenTab(private val setContentCallback: (Component) -> Unit) : GatewayRecentConnections {
  override fun createRecentsView(lifetime: Lifetime): JComponent {
    val wrapper = SpaceComponentWrapper()
    val viewLifetimes = SequentialLifetimes(lifetime)
    // Puts the wrapper back as the host's content, so a screen shown through setContentCallback
    // can return to the tab.
    val backToTab = { setContentCallback(wrapper) }

    fun showSignedOut() {
      val viewLifetime = viewLifetimes.next()
      // The sign-in form shares the empty state's lifetime, and its back action rebuilds the empty
      // state with a new lifetime.
      wrapper.setContent(SpaceGatewayWelcomeScreenTabEmptyComponent(onLogInAction = {
        wrapper.setContent(SpaceGatewayLoginComponent(
          viewLifetime,
          backCallback = { showSignedOut() },
          rollbackContentCallback = backToTab,
          setContentCallback = setContentCallback
        ))
      }))
    }

    lifetime.launchOnUi {
      SpaceGatewayConnectionService.getInstance().connectionStatus
        .map { it is SpaceGatewayConnectionService.ConnectionStatus.Connected }
        .distinctUntilChanged()
        .collect { connected ->
          val workspace = SpaceWorkspaceComponent.getInstance().workspace.value
          if (connected && workspace != null) {
            val viewLifetime = viewLifetimes.next()
            wrapper.setContent(SpaceGatewayLoggedComponentFactory.create(viewLifetime.spaceLifetime(), workspace, backToTab, setContentCallback))
          }
          else {
            showSignedOut()
          }
        }
    }
    return wrapper
  }

  companion object {
    /** Brings up this tab in the host. */
    fun openSpaceTab() {
      // The id SpaceGatewayConnector.getConnectorId() gives.
      GatewayUI.getInstance().showRecentConnections("space.connector")
    }
  }
}
