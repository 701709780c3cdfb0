package com.intellij.space.gateway.rd

import circlet.workspaces.Workspace
import com.intellij.space.components.SpaceWorkspaceComponent
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import javax.swing.JPanel
import javax.swing.SwingUtilities
import libraries.coroutines.extra.Lifetime
import server.StandInServer

/**
 * Signs [username] in to [server] as the connector does, with the test in the browser's place, and
 * gives the signed-in workspace.
 */
internal fun signIn(server: StandInServer, lifetime: Lifetime, username: String): Workspace {
  val log = ByteArrayOutputStream()
  val err = System.err
  // With no browser, the sign-in URL is only printed to stderr, so stderr is captured until that
  // line appears.
  System.setErr(PrintStream(log, true))
  try {
    onEdt {
      SpaceWorkspaceComponent.getInstance().signInManually(server.url, lifetime, SpaceWorkspaceComponent.FocusOnLoginPolicy.FocusFrameWithComponent(JPanel())) {}
    }
    await { log.toString().contains("No browser to open") }
  }
  finally {
    // Restored even if the sign-in or the wait throws.
    System.setErr(err)
  }
  // \S+ ends the URL at the first whitespace.
  val page = Regex("""No browser to open (\S+)""").find(log.toString())!!.groupValues[1]
  approve(server, page, username)
  // Returns once the component holds a workspace, meaning the sign-in has completed.
  return await { SpaceWorkspaceComponent.getInstance().workspace.value }
}

/** What the user does on the sign-in page [pageUrl]: approves as [username], and the browser follows the redirect. */
private fun approve(server: StandInServer, pageUrl: String, username: String) {
  val http = HttpClient.newHttpClient()
  val page = http.send(HttpRequest.newBuilder(URI(pageUrl)).build(), HttpResponse.BodyHandlers.ofString()).body()
  val fields = Regex("""<input type="hidden" name="(\w+)" value="([^"]*)">""").findAll(page)
    .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&").replace("&quot;", "\"") } + ("username" to username)
  val form = fields.entries.joinToString("&") { URLEncoder.encode(it.key, Charsets.UTF_8) + "=" + URLEncoder.encode(it.value, Charsets.UTF_8) }
  val approved = http.send(
    HttpRequest.newBuilder(URI("${server.url}/oauth/auth")).header("Content-Type", "application/x-www-form-urlencoded")
      .POST(HttpRequest.BodyPublishers.ofString(form)).build(),
    HttpResponse.BodyHandlers.discarding()
  )
  // Following the redirect completes the sign-in. Its status is not checked here.
  http.send(HttpRequest.newBuilder(URI(approved.headers().firstValue("Location").get())).build(), HttpResponse.BodyHandlers.discarding())
}

/** The value [read] gives once it is not null (or true), read on the event thread. */
internal fun <T : Any> await(timeoutMillis: Long = 20_000, read: () -> T?): T {
  val end = System.currentTimeMillis() + timeoutMillis
  while (true) {
    val value = onEdt(read)
    if (value != null && value != false) return value
    check(System.currentTimeMillis() < end) { "Timed out" }
    Thread.sleep(50)
  }
}

internal fun <T> onEdt(block: () -> T): T {
  var result: Result<T>? = null
  // Rethrows on the caller with the original exception, not wrapped by invokeAndWait.
  SwingUtilities.invokeAndWait { result = runCatching(block) }
  return result!!.getOrThrow()
}
