/*
 * Pairs a server socket channel with a port number.
 */
package com.intellij.space.gateway.cwm

import java.nio.channels.ServerSocketChannel

class SpaceGatewayServerSocketChannel(val port: Int, val serverSocket: ServerSocketChannel)
