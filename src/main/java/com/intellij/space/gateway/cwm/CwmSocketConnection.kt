/*
 * Wraps one accepted TCP socket tied to a LifetimeDefinition: accept, write and read run on the IO
 * dispatcher, and an IOException from any of them or an end of stream terminates the lifetime,
 * whose termination handler closes the socket.
 */
package com.intellij.space.gateway.cwm

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class CwmSocketConnection private constructor(private val connectionLifetime: LifetimeDefinition, private val cwmSocket: SocketChannel) {
  companion object {
    private val LOG = logger<CwmSocketConnection>()

    suspend fun awaitCwmConnection(connectionLifetime: LifetimeDefinition, serverSocket: ServerSocketChannel): CwmSocketConnection? {
      val socketChannel =
        withContext(Dispatchers.IO) {
          try {
            serverSocket.accept()
          }
          catch (e: IOException) {
            // A failed accept returns null after terminating the lifetime.
            LOG.info("CWM socket accept throw exception", e); connectionLifetime.terminate(); null
          }
        } ?: return null
      // Disables Nagle's algorithm so that small writes go out at once.
      socketChannel.socket().setTcpNoDelay(true)

      connectionLifetime.onTermination {
        LOG.info("Closing CWM Socket")
        socketChannel.close()
      }
      return CwmSocketConnection(connectionLifetime, socketChannel)
    }
  }

  suspend fun write(byteBuffer: ByteBuffer) {
    withContext(Dispatchers.IO) {
      try {
        cwmSocket.write(byteBuffer)
      }
      catch (e: IOException) {
        LOG.info("CWM socket write throw exception", e)
        connectionLifetime.terminate()
      }
    }
  }

  suspend fun startReadingLoop(read: suspend (ByteBuffer) -> Unit) {
    withContext(Dispatchers.IO) {
      // Each iteration reads at most 64 KiB.
      val buf = ByteBuffer.allocate(65536)
      while (isActive) {
        try {
          if (cwmSocket.read(buf) < 0) {
            LOG.info("CWM socket reached end of stream")
            connectionLifetime.terminate()
            break
          }
          // The callback gets the buffer unflipped, with its position at the end of the bytes just
          // read, and the buffer is cleared afterwards, so the callback must consume the data
          // before it returns.
          read(buf)
          buf.clear()
        }
        catch (e: IOException) {
          LOG.info("CWM socket read throw exception", e)
          connectionLifetime.terminate()
        }
      }
    }
  }
}
