package com.intellij.space.gateway.cwm

import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress
import java.nio.channels.ServerSocketChannel

object SpaceGatewaySocketUtils {
  /**
   * A server socket on a free port of the address the join link sends the client to; it is closed
   * when [lifetime] ends.
   */
  fun occupyPort(lifetime: Lifetime): SpaceGatewayServerSocketChannel {
    // Port 0 lets the system choose a free port.
    val serverSocket = ServerSocketChannel.open().bind(InetSocketAddress(CwmClient.ADDRESS_TO_CONNECT, 0))
    lifetime.onTermination { serverSocket.close() }
    // The chosen port can only be read back after bind.
    return SpaceGatewayServerSocketChannel((serverSocket.localAddress as InetSocketAddress).port, serverSocket)
  }
}
