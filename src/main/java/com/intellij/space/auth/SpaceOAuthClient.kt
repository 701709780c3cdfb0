/*
 * Runs the OAuth exchanges with one server over a shared JDK HttpClient. A manual sign-in first
 * calls checkServerAnswers and then authorizeInBrowser. That call opens a loopback HTTP listener,
 * sends the browser to the authorization page with a random state and awaits the redirect carrying
 * the code, which it then posts to the token endpoint. The authorization flow and refresh both go
 * through tokenRequest, which turns the JSON reply into a TokenInfo whose logoutUrl is this
 * server's revoke endpoint; revoke later posts each token there. Non-200 token replies and replies
 * without an access token become SignInException.
 */
package com.intellij.space.auth

import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import com.intellij.ide.BrowserUtil
import com.intellij.space.messages.SpaceBundle
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.security.SecureRandom
import java.time.Duration
import java.util.Base64
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.future.await
import kotlinx.datetime.Clock
import runtime.SignInException
import runtime.json.getStringOrNull
import runtime.json.getNumberOrNull
import runtime.json.jsonObject
import runtime.json.map

/**
 * The OAuth calls of signing in to [server]: the authorization-code flow through the browser,
 * token refresh and revocation.
 */
internal class SpaceOAuthClient(private val server: String) {
  /**
   * One client for every call; the 10-second limit bounds only opening the connection, not waiting
   * for a reply.
   */
  private val http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()

  /**
   * Fails with a message for the user when nothing answers at the server's address, so the user is
   * not sent to a sign-in page that cannot load.
   */
  suspend fun checkServerAnswers() {
    // Any HTTP status, even an error page, counts as an answer since the body is discarded and the
    // status is not checked; only getting no response at all fails.
    val request = HttpRequest.newBuilder(URI("$server$AUTHORIZATION_PATH")).GET().build()
    try {
      http.sendAsync(request, HttpResponse.BodyHandlers.discarding()).await()
    }
    catch (e: CancellationException) {
      // Rethrown before the general catch so that a cancelled sign-in stays cancelled rather than
      // becoming a server-not-answering error.
      throw e
    }
    catch (e: Exception) {
      // The client's own exception often has no message; the one it wraps tells what happened.
      val reason = generateSequence<Throwable>(e) { it.cause }.mapNotNull { it.message }.lastOrNull()
                   ?: SpaceBundle.message("login.error.no.answer")
      // The reason is the last non-null message along the cause chain. For example, a wrapper with
      // no message around a cause saying "Connection refused" gives that text, and with no message
      // anywhere the bundle's no-answer text is used.
      throw SignInException(SpaceBundle.message("login.error.server.not.answering", server, reason))
    }
  }

  /**
   * Opens the server's sign-in page in the browser and waits for the page to send the browser back
   * to a listener on this machine with the authorization code, then exchanges the code for tokens.
   */
  suspend fun authorizeInBrowser(): TokenInfo {
    // 16 random bytes in URL-safe Base64 without padding make 22 characters. Only a redirect that
    // returns this exact value is accepted by the callback.
    val state = randomString()
    // Completed by the first callback, with the code or an exception. Later calls to complete do
    // nothing because a deferred completes only once.
    val code = CompletableDeferred<String>()
    // Port 0 lets the system pick a free port on the loopback address; a backlog of 0 means the
    // system default.
    val listener = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    // A redirect with no query is treated as empty, so there is no code and the browser is shown
    // the failure page.
    listener.createContext(CALLBACK_PATH) { exchange ->
      val params = parseQuery(exchange.requestURI.rawQuery ?: "")
      // A code counts only when the state matches: a mismatched state, or a matching state without
      // a code, both give null, a 400 page and a failed sign-in.
      val received = params["code"]?.takeIf { params["state"] == state }
      val page = SpaceBundle.message(if (received != null) "login.browser.page.signed.in" else "login.browser.page.failed")
      val bytes = "<!DOCTYPE html><html><body><p>$page</p></body></html>".toByteArray()
      exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
      // The length is sent before the body and is the UTF-8 byte count, which differs from the
      // character count when the page text is not ASCII.
      exchange.sendResponseHeaders(if (received != null) 200 else 400, bytes.size.toLong())
      exchange.responseBody.use { it.write(bytes) }
      // On failure, the reply's error parameter becomes the message when present; for example,
      // error=access_denied fails the sign-in with "access_denied".
      if (received != null) code.complete(received)
      else code.completeExceptionally(SignInException(params["error"] ?: SpaceBundle.message("login.error.no.code")))
    }
    // Started before the browser is opened, so the redirect cannot arrive while nothing is
    // listening.
    listener.start()
    try {
      // Built from the address actually bound: the loopback host, the system-chosen port and the
      // callback path. The same string is sent again in the token request below.
      val redirectUri = "http://${listener.address.address.hostAddress}:${listener.address.port}$CALLBACK_PATH"
      // The query comes from form: each name and value is URL-encoded and the pairs are joined
      // with &.
      BrowserUtil.browse(server + AUTHORIZATION_PATH + "?" + form(
        "response_type" to "code",
        "client_id" to CLIENT_ID,
        "redirect_uri" to redirectUri,
        "state" to state,
        "scope" to SCOPE
      ))
      // code.await() suspends until the callback completes the deferred and rethrows its exception
      // on failure. The identity lambda keeps the refresh token of the reply as it is, possibly
      // null.
      return tokenRequest(
        "grant_type" to "authorization_code",
        "code" to code.await(),
        "redirect_uri" to redirectUri,
        "client_id" to CLIENT_ID
      ) { refreshToken -> refreshToken }
    }
    finally {
      // Runs after success, failure or cancellation alike, and stops the listener with no delay so
      // the port is released.
      listener.stop(0)
    }
  }

  /** New tokens for the sign-in of [refreshToken]. */
  suspend fun refresh(refreshToken: String): TokenInfo =
    tokenRequest("grant_type" to "refresh_token", "refresh_token" to refreshToken, "client_id" to CLIENT_ID) { it ?: refreshToken }

  /** Makes the server refuse [token] from now on. */
  suspend fun revoke(token: TokenInfo) {
    // The access token is revoked unless it is empty, then the refresh token if there is one. For
    // example, an empty access token with a refresh token posts only once. The loop stops at the
    // first non-200 reply and throws with its status and body.
    val tokens = listOfNotNull(token.accessToken.takeIf { it.isNotEmpty() }, token.refreshToken)
    for (revoked in tokens) {
      // Posted to the token's own logoutUrl, which tokenRequest sets to this server's revoke path.
      val response = post(token.logoutUrl, form("token" to revoked))
      if (response.statusCode() != 200) throw SignInException("${response.statusCode()}: ${response.body()}")
    }
  }

  /**
   * refreshTokenOf maps the refresh token found in the reply (null when absent) to the one kept:
   * the browser flow keeps it as is, while refresh falls back to the old token.
   */
  private suspend fun tokenRequest(vararg fields: Pair<String, String>, refreshTokenOf: (String?) -> String?): TokenInfo {
    val response = post("$server$TOKEN_PATH", form(*fields))
    val body = response.body()
    if (response.statusCode() != 200) {
      // The message is the reply's error field when the body parses as JSON and has one; otherwise
      // it is the raw body.
      val error = runCatching { jsonObject(body).map { getStringOrNull("error") } }.getOrNull() ?: body
      throw SignInException(SpaceBundle.message("login.error.refused", error))
    }
    // expires_in is taken as seconds from now, so 3600 gives an expiry one hour ahead written as
    // an ISO instant. A reply without expires_in leaves expires null, and a reply without
    // access_token is refused with the whole body.
    return jsonObject(body).map {
      val expiresIn = getNumberOrNull("expires_in")
      TokenInfo(
        accessToken = getStringOrNull("access_token") ?: throw SignInException(SpaceBundle.message("login.error.refused", body)),
        expires = expiresIn?.let { KDateTime((Clock.System.now() + it.seconds).toString()) },
        refreshToken = refreshTokenOf(getStringOrNull("refresh_token")),
        logoutUrl = "$server$REVOKE_PATH"
      )
    }
  }

  /**
   * Every POST sends a URL-encoded form and reads the reply as a string whatever its status,
   * leaving status checks to the callers.
   */
  private suspend fun post(url: String, form: String): HttpResponse<String> {
    val request = HttpRequest.newBuilder(URI(url))
      .header("Content-Type", "application/x-www-form-urlencoded")
      .POST(HttpRequest.BodyPublishers.ofString(form))
      .build()
    // Suspends on the asynchronous send without holding a thread, and stops waiting when the
    // coroutine is cancelled.
    return http.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
  }

  private companion object {
    const val AUTHORIZATION_PATH = "/oauth/auth"
    const val TOKEN_PATH = "/oauth/token"
    const val REVOKE_PATH = "/oauth/revoke"
    const val CALLBACK_PATH = "/oauth/callback"
    const val CLIENT_ID = "remote-dev-connector"
    const val SCOPE = "**"

    /**
     * A single SecureRandom shared by all instances and used only for the state value.
     */
    private val random = SecureRandom()

    fun randomString(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(16).also { random.nextBytes(it) })

    /**
     * Keeps the order given and encodes the form way, e.g. the pair ("a b", "x&y") gives
     * a+b=x%26y.
     */
    fun form(vararg fields: Pair<String, String>): String =
      fields.joinToString("&") { (name, value) -> URLEncoder.encode(name, Charsets.UTF_8) + "=" + URLEncoder.encode(value, Charsets.UTF_8) }

    /**
     * Splits on &, skips empty pieces and splits each piece at its first =. A piece without = gets
     * an empty value, and a repeated name keeps its last value, e.g. "code=a&code=b" maps code to
     * b.
     */
    fun parseQuery(query: String): Map<String, String> =
      query.split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
      }
  }
}
