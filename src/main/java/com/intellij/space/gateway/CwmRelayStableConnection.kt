package com.intellij.space.gateway

import com.intellij.openapi.diagnostic.logger
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.cwm.CwmSocketConnection
import com.intellij.space.gateway.cwm.SpaceGatewayServerSocketChannel
import com.jetbrains.gateway.thinClientLink.ThinClientHandle
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URI
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import libraries.coroutines.extra.launch

private val LOG = logger<CwmRelayStableConnection>()

/**
 * Carries the bytes of the thin client, which joins on [serverSocket], to the dev environment
 * [workspaceId] through the server's relay. The local port stays while [lifetime] lasts: each time
 * the client connects to it, it gets a new relay connection, as long as the dev environment is still
 * the one the client joined ([originalLink]).
 */
class CwmRelayStableConnection(
  private val lifetime: Lifetime,
  private val api: SpaceGatewayApi,
  private val workspaceId: String,
  private val cwmClient: ThinClientHandle,
  private val originalLink: String,
  private val serverSocket: SpaceGatewayServerSocketChannel
) {
  // Each client connection gets its own lifetime, and next() ends the one before.
  private val socketLifetimes = SequentialLifetimes(lifetime)

  fun connect() {
    // A client that has closed no longer needs the connection it had.
    cwmClient.clientClosed.advise(lifetime) { socketLifetimes.next().terminate() }
    launch(lifetime.spaceLifetime(), Dispatchers.IO) {
      while (isActive) {
        val socketLifetime = socketLifetimes.next()
        // When no connection comes, the loop ends and the port is no longer served.
        val cwmConnection = CwmSocketConnection.awaitCwmConnection(socketLifetime, serverSocket.serverSocket) ?: break
        relay(socketLifetime, cwmConnection)
        // One client connection at a time: the next is accepted only once this one has ended.
        socketLifetime.awaitTermination()
      }
    }
  }

  /**
   * Opens a relay connection for [cwmConnection] and copies bytes both ways until either side
   * closes, which ends [socketLifetime].
   */
  private suspend fun relay(socketLifetime: LifetimeDefinition, cwmConnection: CwmSocketConnection) {
    val relaySocket = try {
      val connectionInfo = api.rdGatewayConnectionInfo(workspaceId)
      // A different join link leads somewhere other than the environment the client joined, so it
      // is not relayed.
      if (connectionInfo.originalLink != originalLink) {
        LOG.info("Workspace $workspaceId has a new join link; the client must join it anew")
        socketLifetime.terminate()
        return
      }
      openRelay(connectionInfo.relayLink, connectionInfo.relayAuthData)
    }
    catch (e: CancellationException) {
      // Rethrown so that cancelling is not logged as a failed relay.
      throw e
    }
    catch (e: Exception) {
      LOG.info("Relay connection to workspace $workspaceId failed", e)
      socketLifetime.terminate()
      return
    }
    // The relay socket lives exactly as long as this client connection.
    socketLifetime.onTermination { relaySocket.close() }

    // Both copy loops stop when the connection ends.
    val copyLifetime = socketLifetime.spaceLifetime()
    launch(copyLifetime, Dispatchers.IO) {
      cwmConnection.startReadingLoop { buffer ->
        buffer.flip()
        // Nothing read means the client has closed its side.
        if (!buffer.hasRemaining()) socketLifetime.terminate()
        else writeFully(relaySocket, buffer, socketLifetime)
      }
    }
    launch(copyLifetime, Dispatchers.IO) {
      // 64 KiB of relay data are read at a time.
      val buffer = ByteBuffer.allocate(65536)
      while (isActive) {
        val read = try {
          relaySocket.read(buffer)
        }
        catch (e: IOException) {
          -1
        }
        if (read < 0) {
          socketLifetime.terminate()
          break
        }
        buffer.flip()
        cwmConnection.write(buffer)
        // Emptied for the next read.
        buffer.clear()
      }
    }
  }

  private fun writeFully(socket: SocketChannel, buffer: ByteBuffer, socketLifetime: LifetimeDefinition) {
    try {
      // A write may take only part of the buffer, so it repeats until nothing is left.
      while (buffer.hasRemaining()) socket.write(buffer)
    }
    catch (e: IOException) {
      LOG.info("Relay write failed", e)
      socketLifetime.terminate()
    }
  }

  /**
   * A connection to the relay at [relayLink] (tcp://host:port), signed in with [relayAuthData] as
   * its first line.
   */
  private fun openRelay(relayLink: String, relayAuthData: String): SocketChannel {
    val uri = URI(relayLink)
    val socket = SocketChannel.open(InetSocketAddress(uri.host, uri.port))
    // Small writes go out at once rather than being held back to be merged.
    socket.socket().tcpNoDelay = true
    // The bytes are the text in UTF-8, which is Kotlin's default.
    val authData = ByteBuffer.wrap("$relayAuthData\n".toByteArray())
    while (authData.hasRemaining()) socket.write(authData)
    return socket
  }

  // Suspends until this lifetime ends.
  private suspend fun Lifetime.awaitTermination() = suspendCancellableCoroutine { continuation ->
    onTermination { continuation.resume(Unit) }
  }
}
