/*
 * Supplies the Space connector screen to Gateway. It wraps a login component in a
 * SpaceComponentWrapper whose content the login flow swaps through callbacks. Back logs the event
 * and resets Gateway, rollback puts a freshly built login component back, and setContent shows the
 * next screen.
 */
package com.intellij.space.gateway.ui

import com.intellij.space.gateway.statistics.GatewayScreen
import com.intellij.space.gateway.statistics.SpaceGatewayCounterCollector
import com.intellij.space.ui.panel.SpaceComponentWrapper
import com.jetbrains.gateway.api.GatewayConnectorView
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

internal class SpaceGatewayConnectorView(private val lifetime: Lifetime) : GatewayConnectorView {
  /**
   * Not cached: every read logs a connect click and builds a new wrapper and login component.
   */
  override val component: JComponent
    get() {
      val wrapper = SpaceComponentWrapper()
      SpaceGatewayCounterCollector.CONNECT_CLICKED.log(GatewayScreen.REMOTE_DEVELOPMENT)
      val loginComponent = createLoginComponent(lifetime, wrapper)
      wrapper.setContent(loginComponent)
      return wrapper
    }

  /**
   * Rollback calls this again with the same wrapper, so each rollback starts a new login component
   * rather than reusing the old one.
   */
  private fun createLoginComponent(lifetime: Lifetime, wrapper: SpaceComponentWrapper): JComponent {
    return SpaceGatewayLoginComponent(
      lifetime,
      backCallback = {
        SpaceGatewayCounterCollector.logBackClicked()
        // Reset to gateway initial screen
        GatewayUI.getInstance().reset()
      },
      rollbackContentCallback = {
        wrapper.setContent(createLoginComponent(lifetime, wrapper))
      },
      setContentCallback = { nextScreen ->
        wrapper.setContent(nextScreen as JComponent)
      }
    )
  }
}
