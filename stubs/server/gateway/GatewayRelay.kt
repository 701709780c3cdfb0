package server.gateway

import circlet.rd.api.RdWorkspaceState
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import libraries.klogging.KLoggers
import server.StandInServer
import server.rd.rdWorkspaces

private val log = KLoggers.logger("server.gateway.GatewayRelay")

/**
 * The relay on a free localhost port. A connection starts with the relayAuthData of a connection
 * info and a line break; when it lets into an Active workspace, the workspace's backend answers,
 * which here means every byte is sent back. Other connections are closed.
 */
internal class GatewayRelay(private val server: StandInServer) {
    private val socket = ServerSocket(0, 50, InetAddress.getLoopbackAddress())

    val link: String = "tcp://127.0.0.1:${socket.localPort}"

    init {
        daemon("relay ${socket.localPort}") {
            while (true) {
                val connection = try {
                    socket.accept()
                } catch (e: IOException) {
                    break
                }
                daemon("relay connection") { serve(connection) }
            }
        }
    }

    private fun serve(connection: Socket): Unit = connection.use {
        connection.tcpNoDelay = true
        val input = connection.getInputStream()
        val authData = readLine(input) ?: return@use
        val admitted = server.run {
            val workspaceId = relayTickets[authData]
            workspaceId != null && rdWorkspaces[workspaceId]?.workspace?.state == RdWorkspaceState.Active
        }
        if (!admitted) {
            log.info("Relay connection refused")
            return@use
        }
        try {
            input.transferTo(connection.getOutputStream())
        } catch (e: IOException) {
            log.debug { "Relay connection ended: $e" }
        }
    }

    private fun readLine(input: InputStream): String? {
        val line = ByteArrayOutputStream()
        while (true) {
            val b = input.read()
            if (b < 0) return null
            if (b == '\n'.code) return line.toString(Charsets.UTF_8)
            line.write(b)
        }
    }

    private fun daemon(name: String, body: () -> Unit) = Thread(body, name).apply { isDaemon = true }.start()
}
