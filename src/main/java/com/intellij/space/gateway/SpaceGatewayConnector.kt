/*
 * Registers the Space connector with Gateway, supplying its bundle texts, icon, documentation link
 * and connector id. createView picks an action that opens the Space tab when server settings are
 * enabled, and otherwise a login view tied to the given lifetime. Recent connections are shown by
 * the Space welcome-screen tab. Creating the connector also creates the connection service so its
 * status flow is already tracking login state.
 */
package com.intellij.space.gateway

import com.intellij.space.gateway.messages.SpaceGatewayBundle
import com.intellij.space.gateway.ui.SpaceGatewayConnectorView
import com.intellij.space.gateway.ui.SpaceGatewayExplorePlace
import com.intellij.space.gateway.ui.SpaceGatewayWelcomeScreenTab
import com.intellij.space.gateway.ui.exploreUrl
import com.intellij.space.settings.SpaceSettings
import com.jetbrains.gateway.api.GatewayConnector
import com.jetbrains.gateway.api.GatewayConnectorAction
import com.jetbrains.gateway.api.GatewayConnectorDocumentationPage
import com.jetbrains.gateway.api.GatewayConnectorView
import com.jetbrains.gateway.api.GatewayRecentConnections
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.Icon
import javax.swing.JComponent

internal class SpaceGatewayConnector : GatewayConnector {
  override fun getIcon(): Icon = SpaceGatewayIcons.Main_64

  override fun getTitle(): String = SpaceGatewayBundle.message("connector.title")

  override fun getActionText(): String = SpaceGatewayBundle.message("connector.action.text")

  override fun getDescription(): String = SpaceGatewayBundle.message("connector.description")

  override fun getTitleAdornment(): JComponent? = null

  override fun createView(lifetime: Lifetime): GatewayConnectorView =
    // We show different screens
    // For users connected to space we show "Open Space tab" action
    // For users connecting to Space first time we show login screen
    if (userWasConnectedToSpace()) {
      OpenSpaceTabConnectorAction()
    } else {
      SpaceGatewayConnectorView(lifetime)
    }

  /**
   * Reads the enabled flag of the server settings, not the live connection status, so the choice
   * does not wait for sign-in to finish.
   */
  private fun userWasConnectedToSpace(): Boolean =
    SpaceSettings.getInstance().serverSettings.enabled

  private class OpenSpaceTabConnectorAction : GatewayConnectorAction {
    /**
     * Returned as the view itself, so running the connector opens the tab instead of showing a
     * screen.
     */
    override fun invoke() {
      SpaceGatewayWelcomeScreenTab.openSpaceTab()
    }
  }

  override fun getRecentConnections(setContentCallback: (Component) -> Unit): GatewayRecentConnections =
    SpaceGatewayWelcomeScreenTab(setContentCallback)

  override fun getDocumentationAction(): GatewayConnectorDocumentationPage =
    GatewayConnectorDocumentationPage(SpaceGatewayExplorePlace.MAIN_GATEWAY.exploreUrl)

  override fun getConnectorId(): String = "space.connector"

  /**
   * Always true, so the connector is offered whether or not a user has signed in.
   */
  override fun isAvailable(): Boolean = true

  init {
    // Make sure the connection service is created and listening to login state
    SpaceGatewayConnectionService.getInstance()
  }
}
