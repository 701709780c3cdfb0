/*
 * Follows a link from the server's open endpoint through the connection provider up to a running
 * client. The link's fragment is parsed into parameters. Without a code the provider returns null,
 * and with an unknown code its view shows the sign-in error. With the real code the view shows the
 * hibernated dev environment with its name and project. Clicking its start button must end with
 * the client running.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.space.gateway.rd.await
import com.intellij.space.gateway.rd.onEdt
import com.jetbrains.gateway.api.CustomConnectionFrameContext
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.Component
import java.awt.Container
import java.net.URI
import java.net.URLDecoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import javax.swing.AbstractButton
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import server.StandInServer

class SpaceGatewayWorkspaceConnectionProviderTest {
  @Test
  fun `a link signs in with its code, shows the dev environment and its project, starts it and connects`() {
    val server = StandInServer().start()
    val lifetime = LifetimeDefinition()
    try {
      val http = HttpClient.newHttpClient()
      val link = http.send(HttpRequest.newBuilder(URI("${server.url}/gateway/open/ws-2?username=alice")).build(), HttpResponse.BodyHandlers.ofString()).body()
      // Each "key=value" pair of the fragment is split at its first '=' and both sides are
      // URL-decoded, so "name=Demo%20x" becomes "name" to "Demo x".
      val parameters = URI(link).rawFragment.split('&').associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('='), Charsets.UTF_8)
      }
      val provider = SpaceGatewayWorkspaceConnectionProvider()
      assertNull(provider.connect(lifetime, parameters - "code", object : CustomConnectionFrameContext {}))
      // A code the server does not know: signing in fails, and the window says why.
      val refused = onEdt { provider.connect(lifetime, parameters + ("code" to "expired"), object : CustomConnectionFrameContext {})!! }
      await { labels(refused).contains("invalid_grant") }

      val view = onEdt { provider.connect(lifetime, parameters, object : CustomConnectionFrameContext {})!! }
      await { labels(view).contains("The dev environment is hibernated.") }
      assertTrue(onEdt { labels(view).containsAll(listOf("Search feature", "Demo / main")) })
      // `single` throws unless exactly one button has this text.
      onEdt { components(view).filterIsInstance<AbstractButton>().single { it.text == "Start and connect" }.doClick() }
      await { labels(view).contains("The client is running.") }
    }
    finally {
      lifetime.terminate()
      server.stop()
    }
  }

  private fun labels(root: Container): List<String> = components(root).filterIsInstance<JLabel>().map { it.text }

  /**
   * Collects every component below root depth-first, with each parent placed before its children.
   */
  private fun components(root: Container): List<Component> =
    root.components.flatMap { listOf(it) + ((it as? Container)?.let(::components) ?: emptyList()) }
}
