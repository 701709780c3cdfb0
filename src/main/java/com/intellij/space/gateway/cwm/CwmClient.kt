/*
 * Rewrites a connection link so that it targets the loopback address at a chosen port.
 */
package com.intellij.space.gateway.cwm

import com.intellij.space.gateway.client.data.RdGatewayConnectionInfo
import java.net.InetAddress
import java.net.URI

object CwmClient {
  val ADDRESS_TO_CONNECT = InetAddress.getByName("127.0.0.1")
  fun prepareCwmJoinLink(connectionInfo: RdGatewayConnectionInfo, occupiedPort: Int): URI {
    val uri = URI.create(connectionInfo.originalLink)
    // Only host and port change; scheme, user info, path, query and fragment carry over.
    return URI(uri.scheme, uri.userInfo, ADDRESS_TO_CONNECT.hostAddress, occupiedPort, uri.path, uri.query, uri.fragment)
  }
}
