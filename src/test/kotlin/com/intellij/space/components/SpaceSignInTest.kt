/*
 * Drives the connector's sign-in view and SpaceWorkspaceComponent against a StandInServer, with
 * the test doing the browser's part. It reads the authorization URL from the "No browser to open"
 * line on stderr, posts the page's hidden form back with a username, and follows the redirect.
 * PER_CLASS runs all tests on one instance, so the server, lifetime and HTTP client are shared.
 * The application-wide SpaceSettings are reset in init and again in stop. Swing work goes through
 * onEdt, and every asynchronous outcome is polled with await, which gives up after 15 seconds.
 */
package com.intellij.space.components

import circlet.platform.api.KDateTime
import circlet.workspaces.workspaceStateFromString
import circlet.workspaces.workspaceStateToString
import com.intellij.openapi.application.ApplicationManager
import com.intellij.space.gateway.rd.signIn
import com.intellij.space.gateway.spaceLifetime
import com.intellij.space.settings.SpaceLoginState
import com.intellij.space.settings.SpaceServerSettings
import com.intellij.space.settings.SpaceSettings
import com.jetbrains.gateway.api.GatewayConnector
import com.jetbrains.gateway.api.GatewayUI
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.awt.Component
import java.awt.Container
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import javax.swing.AbstractButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JTextField
import javax.swing.SwingUtilities
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestInstance
import server.StandInServer

/**
 * Signing in from the connector's sign-in screen against the stand-in server, with the test in
 * the browser's place, and signing out.
 */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class SpaceSignInTest {
    /**
     * Started once for the whole class and shut down in stop() after all tests.
     */
    private val server = StandInServer().start()
    /**
     * Parent lifetime for the views and sign-ins of every test; it is terminated in stop().
     */
    private val lifetime = LifetimeDefinition()
    private val http = HttpClient.newHttpClient()

    init {
        // A GatewayUI that does nothing is registered as an application service before any
        // connector is built.
        ApplicationManager.getApplication().registerService(GatewayUI::class.java, object : GatewayUI {
            override fun reset() {}
            override fun showRecentConnections(connectorId: String) {}
        })
        // Default server settings and no kept workspace state, so the first view starts from no
        // earlier sign-in.
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings()
        SpaceSettings.getInstance().workspaceState = null
    }

    @AfterAll
    fun stop() {
        // Signs out whatever a test left signed in while the lifetime and the server still exist.
        SpaceWorkspaceComponent.getInstance().signOut()
        lifetime.terminate()
        server.stop()
        // The settings are application-wide, so they are reset for any tests that run later in the
        // same application.
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings()
    }

    @Test
    fun `sign in shows connecting then the signed-in screen, a dead address an error, sign out the sign-in screen`() {
        // logIn below expects this component tree to hold exactly one text field and a button
        // labelled Log In.
        val view = onEdt { connector().createView(lifetime).component }

        // Nothing answers on port 1.
        logIn(view, "http://127.0.0.1:1")
        // awaitLabel matches by prefix, so any detail after this text does not matter.
        awaitLabel(view, "Cannot connect to http://127.0.0.1:1")

        // stderr is redirected only while Log In is clicked and until the no-browser line appears;
        // the label and the URL are read after it is restored.
        val browserLog = captureStderr { logIn(view, server.url) }
        awaitLabel(view, "Connecting to ${server.url}...")
        // The authorization URL is the first run of non-space characters after the message; the !!
        // fails the test if the pattern does not match.
        actAsBrowser(Regex("""No browser to open (\S+)""").find(awaitText(browserLog, "No browser to open"))!!.groupValues[1], "alice")
        // Waits until the redirect has been handled and the profile loaded; the full name shown is
        // the one the server holds for alice, not anything the test typed.
        awaitLabel(view, "Signed in to ${server.url} as Alice Archer")
        val workspace = SpaceWorkspaceComponent.getInstance().workspace.value!!
        assertEquals("alice", workspace.me.value.username)
        // subjectOf gives null once the server no longer accepts a token, which is what the
        // sign-out check below waits for; here it must be known.
        val token = workspace.client.tokenSource.lastToken().accessToken
        assertNotNull(server.signIn.subjectOf(token))
        // A completed sign-in also switches the stored server settings to enabled.
        assertEquals(true, SpaceSettings.getInstance().serverSettings.enabled)

        // The Sign Out button is found by its text anywhere in the view's component tree.
        onEdt { components(view).filterIsInstance<AbstractButton>().first { it.text == "Sign Out" }.doClick() }
        // The sign-in screen is back once a text field appears in the view again.
        await { onEdt { components(view).filterIsInstance<JTextField>().isNotEmpty() } }
        // Revocation on the server is awaited rather than asserted at once.
        await { server.signIn.subjectOf(token) == null }
        assertNull(SpaceWorkspaceComponent.getInstance().workspace.value)
        assertEquals(false, SpaceSettings.getInstance().serverSettings.enabled)
    }

    @Test
    fun `a kept sign-in whose tokens the server has revoked ends signed out at the next start, its kept state dropped`() {
        // Signs in through the helper shared with the rd tests, which returns once the component's
        // workspace is set.
        val token = signIn(server, lifetime.spaceLifetime(), "alice").client.tokenSource.lastToken().accessToken
        // The JSON written to the settings by this sign-in, saved before signOut clears it.
        val kept = SpaceSettings.getInstance().workspaceState
        // Signing out revokes both tokens on the server; the kept sign-in is put back, as a host closed meanwhile has it.
        SpaceWorkspaceComponent.getInstance().signOut()
        await { server.signIn.subjectOf(token) == null }
        // Enabled settings pointing at the server make the restarted component try the kept
        // sign-in.
        SpaceSettings.getInstance().serverSettings = SpaceServerSettings(enabled = true, server = server.url)
        SpaceSettings.getInstance().workspaceState = kept

        // The restart counts as done once the state is Disconnected with an error; the kept state
        // must then be gone, the settings disabled and nothing thrown uncaught.
        val uncaught = restart { (it as? SpaceLoginState.Disconnected)?.error != null }
        assertNull(SpaceSettings.getInstance().workspaceState)
        assertEquals(false, SpaceSettings.getInstance().serverSettings.enabled)
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun `a kept sign-in whose access token has expired is refreshed at the next start, and the new tokens are kept`() {
        signIn(server, lifetime.spaceLifetime(), "alice")
        val kept = workspaceStateFromString(SpaceSettings.getInstance().workspaceState!!)
        // Only the expiry is moved into the past, so the access token counts as expired while the
        // kept refresh token is left as it was.
        SpaceSettings.getInstance().workspaceState = workspaceStateToString(kept.copy(token = kept.token.copy(expires = KDateTime("2000-01-01T00:00:00Z"))))

        // Connected means the refresh worked, and the settings must then hold the new tokens.
        val uncaught = restart { it is SpaceLoginState.Connected }
        val token = workspaceStateFromString(SpaceSettings.getInstance().workspaceState!!).token
        SpaceWorkspaceComponent.getInstance().signOut()
        // A refresh must hand out a refresh token different from the kept one.
        assertNotEquals(kept.token.refreshToken, token.refreshToken)
        assertNotNull(server.signIn.subjectOf(token.accessToken))
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    /**
     * Starts the component anew, as the host's next start does, until its login state is [reached]; what was thrown
     * uncaught meanwhile, on the UI thread too, is returned.
     */
    private fun restart(reached: (SpaceLoginState) -> Boolean): List<Throwable> {
        // Collects what the temporary default handler receives; the previous handler is put back
        // in finally.
        val uncaught = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Exceptions uncaught on any thread, the event thread included, land in this list while it
        // is installed.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught += e }
        // A new instance, separate from the application's own, so its start-up reads the kept
        // settings again.
        val restarted = onEdt { SpaceWorkspaceComponent() }
        try {
            await { onEdt { reached(restarted.loginState.value) } }
            // An empty event-thread task runs after events already queued, so anything they throw
            // is collected before the handler is reset.
            onEdt {}
        }
        finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            // Disposed even when the wait times out, so the restarted instance does not outlive
            // the test.
            restarted.dispose()
        }
        return uncaught
    }

    /**
     * Loaded by name, with its declared no-argument constructor made accessible, so the class's
     * visibility does not matter here.
     */
    private fun connector(): GatewayConnector =
        Class.forName("com.intellij.space.gateway.SpaceGatewayConnector").getDeclaredConstructor()
            .apply { isAccessible = true }.newInstance() as GatewayConnector

    private fun logIn(view: JComponent, url: String) = onEdt {
        // single() fails the test if the screen has no text field or more than one.
        components(view).filterIsInstance<JTextField>().single().text = url
        components(view).filterIsInstance<AbstractButton>().single { it.text == "Log In" }.doClick()
    }

    /** What a browser and its user do with the sign-in page: approve as [username], follow the redirect. */
    private fun actAsBrowser(authorizationUrl: String, username: String) {
        val page = http.send(HttpRequest.newBuilder(URI(authorizationUrl)).build(), HttpResponse.BodyHandlers.ofString())
        assertEquals(200, page.statusCode())
        // Each hidden input becomes a form field, with &amp; and &quot; unescaped, so a value
        // "a&amp;b" is sent as "a&b"; username is then added or replaces a field of that name.
        val fields = Regex("""<input type="hidden" name="(\w+)" value="([^"]*)">""").findAll(page.body())
            .associate { it.groupValues[1] to it.groupValues[2].replace("&amp;", "&").replace("&quot;", "\"") } + ("username" to username)
        // Keys and values are URL-encoded as UTF-8 and joined with & into the form body.
        val form = fields.entries.joinToString("&") { URLEncoder.encode(it.key, Charsets.UTF_8) + "=" + URLEncoder.encode(it.value, Charsets.UTF_8) }
        val approved = http.send(
            HttpRequest.newBuilder(URI("${server.url}/oauth/auth")).header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form)).build(),
            HttpResponse.BodyHandlers.discarding()
        )
        // The default HttpClient does not follow redirects, so the 302 and its Location are seen
        // here.
        assertEquals(302, approved.statusCode())
        val redirect = approved.headers().firstValue("Location").get()
        // The redirect must go to the redirect_uri the page carried, compared with its query
        // string removed.
        assertEquals(fields["redirect_uri"], URLDecoder.decode(redirect.substringBefore('?'), Charsets.UTF_8))
        // Following the redirect is what lets the component finish signing in.
        assertEquals(200, http.send(HttpRequest.newBuilder(URI(redirect)).build(), HttpResponse.BodyHandlers.discarding()).statusCode())
    }

    private fun awaitLabel(view: JComponent, text: String) =
        await { onEdt { components(view).filterIsInstance<JLabel>().any { it.isShowingIn(view) && it.text?.startsWith(text) == true } } }

    private fun JLabel.isShowingIn(root: JComponent): Boolean =
        generateSequence<Component>(this) { it.parent }.takeWhile { it !== root }.all { it.isVisible }

    private fun captureStderr(block: () -> Unit): ByteArrayOutputStream {
        val captured = ByteArrayOutputStream()
        val original = System.err
        // Autoflush on, so printed lines reach the buffer without waiting for it to fill.
        System.setErr(PrintStream(captured, true))
        try {
            block()
            // The wait runs while stderr is still redirected; otherwise the line could be printed
            // after the original stream is back and never be captured.
            await { captured.toString().contains("No browser to open") }
        }
        finally {
            System.setErr(original)
        }
        return captured
    }

    private fun awaitText(output: ByteArrayOutputStream, text: String): String {
        await { output.toString().contains(text) }
        return output.toString()
    }

    private fun await(condition: () -> Boolean) {
        // Polls every 50 ms for at most 15 seconds, then fails through check with
        // IllegalStateException.
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            Thread.sleep(50)
        }
    }

    private fun <T> onEdt(block: () -> T): T {
        var result: Result<T>? = null
        // invokeAndWait blocks until the block has run on the event thread and must not be called
        // from that thread; runCatching carries any exception back so getOrThrow rethrows it here.
        SwingUtilities.invokeAndWait { result = runCatching(block) }
        return result!!.getOrThrow()
    }
}

/**
 * Depth-first list of root and every component below it, root first.
 */
private fun components(root: Component): List<Component> =
    listOf(root) + ((root as? Container)?.components?.flatMap { components(it) } ?: emptyList())
