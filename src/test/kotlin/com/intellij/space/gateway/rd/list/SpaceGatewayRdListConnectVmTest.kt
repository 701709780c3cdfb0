/*
 * Checks the connection flow of SpaceGatewayRdListConnectVm for the first listed dev environment,
 * which starts hibernated. connect moves the status from Connecting to Connected and brings the
 * environment to Active. The join link logged to stderr points at a local port, and bytes written
 * there come back unchanged. The Quit action of the Connected state ends the connection and frees
 * the port. The Cancel action of the Connecting state ends an attempt so that the status stays
 * Disconnected.
 */
package com.intellij.space.gateway.rd.list

import circlet.rd.api.RdWorkspaceState
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.rd.await
import com.intellij.space.gateway.rd.list.SpaceGatewayRdListConnectVm.ConnectionState
import com.intellij.space.gateway.rd.onEdt
import com.intellij.space.gateway.rd.signIn
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.ConnectException
import java.net.Socket
import java.net.URI
import libraries.coroutines.extra.LifetimeSource
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import runtime.reactive.LoadingValue
import server.StandInServer

class SpaceGatewayRdListConnectVmTest {
  @Test
  fun `connecting starts a hibernated dev environment and joins it through the relay on a local port, quit and cancel end it`() {
    val server = StandInServer().start()
    val lifetime = LifetimeSource()
    try {
      val workspace = signIn(server, lifetime, "alice")
      val list = onEdt { SpaceGatewayRdListVm(lifetime, workspace) }
      val rows = await { (list.repositories.value as? LoadingValue.Loaded)?.value }.single().workspaceVms
      // Rows keep the server's order, with the hibernated environment first.
      val hibernated = rows.first().connectVm

      // The host stand-in logs the join link it is handed.
      val log = ByteArrayOutputStream()
      val err = System.err
      System.setErr(PrintStream(log, true))
      try {
        // stderr is redirected only while connecting; the join link is read from the buffer after
        // it is restored.
        onEdt { hibernated.connect() }
        // Connecting is set by connect itself, before any answer from the server.
        assert(onEdt { hibernated.connectionStatus.value } is ConnectionState.Connecting)
        await { hibernated.connectionStatus.value is ConnectionState.Connected }
      }
      finally {
        System.setErr(err)
      }
      // Connecting also starts the environment, whose state is awaited until Active.
      assertEquals(RdWorkspaceState.Active, await { rows.first().state.value.takeIf { it == RdWorkspaceState.Active } })
      // The first run of non-space characters after "join link" is parsed as the URI.
      val link = URI(Regex("join link (\\S+)").find(log.toString())!!.groupValues[1])
      assertEquals("127.0.0.1", link.host)
      // Five bytes go in and the same five must come back; readNBytes blocks until all five are
      // read or the stream ends.
      Socket(link.host, link.port).use { client ->
        client.getOutputStream().write("hello".toByteArray())
        assertEquals("hello", String(client.getInputStream().readNBytes(5)))
      }

      // quitAction exists only on the Connected state, hence the cast.
      onEdt { (hibernated.connectionStatus.value as ConnectionState.Connected).quitAction() }
      assert(onEdt { hibernated.connectionStatus.value } is ConnectionState.Disconnected)
      // The relay's accepting thread lets go of the port a moment after Quit closes it.
      await { runCatching { Socket(link.host, link.port).close() }.exceptionOrNull() is ConnectException }

      // Cancelled before the dev environment answers, the attempt ends and nothing more happens.
      onEdt {
        hibernated.connect()
        (hibernated.connectionStatus.value as ConnectionState.Connecting).cancelAction()
      }
      // Half a second gives any late answer time to change the status, which must still be
      // Disconnected.
      Thread.sleep(500)
      assert(onEdt { hibernated.connectionStatus.value } is ConnectionState.Disconnected)
    }
    finally {
      onEdt { SpaceWorkspaceComponent.getInstance().signOut() }
      lifetime.terminate()
      server.stop()
    }
  }
}
