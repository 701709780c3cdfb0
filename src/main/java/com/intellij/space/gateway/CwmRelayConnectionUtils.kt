/*
 * Starts a thin client for a workspace and pairs it with a relay connection. A local port is
 * occupied first so the join link can carry it, then the client is launched, and the connection is
 * built around that same socket and connected before being returned.
 */
package com.intellij.space.gateway

import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.data.RdGatewayConnectionInfo
import com.intellij.space.gateway.cwm.CwmClient
import com.intellij.space.gateway.cwm.SpaceGatewaySocketUtils
import com.jetbrains.gateway.thinClientLink.LinkedClientManager
import com.jetbrains.rd.util.lifetime.Lifetime

object CwmRelayConnectionUtils {

  suspend fun startCwmWithRelayConnection(
    lifetime: Lifetime,
    api: SpaceGatewayApi,
    workspaceId: String,
    connectionInfo: RdGatewayConnectionInfo,
    onClientStarted: () -> Unit,
    onClientClose: () -> Unit
  ): CwmRelayStableConnection {
    // The port must exist before the link is prepared, since its number goes into the join link;
    // the lifetime is passed to occupyPort.
    val serverSocket = SpaceGatewaySocketUtils.occupyPort(lifetime)
    val initialLinkToJoin = CwmClient.prepareCwmJoinLink(connectionInfo, occupiedPort = serverSocket.port)

    val cwmClient = LinkedClientManager.getInstance()
      .startNewClient(lifetime, initialLinkToJoin, linkChanged = null, onClientStarted)

    // The close callback is subscribed only for as long as lifetime lives.
    cwmClient.clientClosed.advise(lifetime) {
      onClientClose()
    }

    // The connection gets the original link rather than the port-specific join link; connect()
    // runs before the object is handed back.
    val connection = CwmRelayStableConnection(lifetime, api, workspaceId, cwmClient, connectionInfo.originalLink, serverSocket)
    connection.connect()

    return connection
  }

}
