/*
 * Accepts open-in-IDE parameters whose type is "space" and turns the workspace id, server instance
 * and authorization code into authorized connection data for the base flow.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.messages.SpaceGatewayBundle

internal class SpaceGatewayWorkspaceConnectionProvider : SpaceGatewayOpenInIdeHandlerBase() {
  override fun getConnectionHandleTitle() =
    SpaceGatewayBundle.message("connection.window.title")

  override fun isApplicable(parameters: Map<String, String>): Boolean = parameters["type"] == "space"

  override fun buildConnectionData(parameters: Map<String, String>): SpaceGatewayOpenInIdeFlow.AuthorizedConnectionData? {
    // If any of the three required parameters is missing, null is returned instead of partial
    // data.
    val workspaceId = parameters["workspaceId"] ?: return null
    val server = parameters["spaceInstance"] ?: return null
    val code = parameters["code"] ?: return null

    return SpaceGatewayOpenInIdeFlow.AuthorizedConnectionData(SpaceGatewayOpenInIdeFlow.Connection(workspaceId, server), code)
  }
}
