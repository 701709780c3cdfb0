package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.spaceLifetime
import com.jetbrains.gateway.api.CustomConnectionFrameContext
import com.jetbrains.gateway.api.GatewayConnectionProvider
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent

/**
 * Opens a dev environment from a link in the window the host gives: signs in with the link's code
 * and connects, showing how far it has come.
 */
abstract class SpaceGatewayOpenInIdeHandlerBase : GatewayConnectionProvider {
  /**
   * The connection the link's [parameters] ask for, or null when they are not enough.
   */
  abstract fun buildConnectionData(parameters: Map<String, String>): SpaceGatewayOpenInIdeFlow.AuthorizedConnectionData?

  override fun connect(lifetime: Lifetime, parameters: Map<String, String>, context: CustomConnectionFrameContext): JComponent? {
    // Null tells the host that this handler cannot open the link, and nothing is started.
    val connectionData = buildConnectionData(parameters) ?: return null
    // One lifetime for the flow, the view model and the view, so closing the window ends all
    // three.
    val spaceLifetime = lifetime.spaceLifetime()
    val flow = SpaceGatewayOpenInIdeFlow(spaceLifetime, connectionData)
    // Made before start(), so it follows the state from its first value.
    val vm = SpaceGatewayOpenInIdeVmImpl(spaceLifetime, connectionData.connection.spaceInstance, connectionData.connection.workspaceId, flow.state)
    flow.start()
    return SpaceGatewayRdConnectionComponent(spaceLifetime, vm, context)
  }
}
