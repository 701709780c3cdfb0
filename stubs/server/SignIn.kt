package server

import java.net.URLEncoder
import java.security.SecureRandom
import java.util.Base64
import runtime.json.jsonObjectNode

/**
 * The tokens of the stand-in sign-in, which approves every request: codes of the authorization-code
 * flow, access tokens (valid for [ACCESS_TOKEN_SECONDS]) and refresh tokens.
 */
class SignIn {
    private class Grant(val clientId: String, val subject: String, val scope: String)

    private class Access(val grant: Grant, val expiresAt: Long)

    private val codes = HashMap<String, Grant>()
    private val accessTokens = HashMap<String, Access>()
    private val refreshTokens = HashMap<String, Grant>()
    private val random = SecureRandom()

    /**
     * Who signed in with [accessToken], or null for an unknown, expired or revoked token.
     */
    @Synchronized
    fun subjectOf(accessToken: String): String? =
        accessTokens[accessToken]?.takeIf { it.expiresAt > System.currentTimeMillis() }?.grant?.subject

    /**
     * Signs [subject] in as the token endpoint would; the answer is the token endpoint's JSON.
     */
    @Synchronized
    fun issueToken(subject: String, clientId: String = "stand-in", scope: String = "**", withRefresh: Boolean = true): TokenResponse =
        issue(Grant(clientId, subject, scope), withRefresh)

    class TokenResponse(val accessToken: String, val refreshToken: String?, val expiresInSeconds: Long, val scope: String)

    @Synchronized
    internal fun newCode(clientId: String, subject: String, scope: String): String =
        newToken().also { codes[it] = Grant(clientId, subject, scope) }

    /**
     * Unlike OAuth 2.0, exchanging a code does not check the client_id or redirect_uri it was
     * issued for.
     */
    @Synchronized
    internal fun exchangeCode(code: String): TokenResponse? = codes.remove(code)?.let { issue(it, true) }

    /**
     * A new access token and a new refresh token for the grant of [refreshToken], which is used up.
     */
    @Synchronized
    internal fun refresh(refreshToken: String): TokenResponse? = refreshTokens.remove(refreshToken)?.let { issue(it, true) }

    @Synchronized
    internal fun revoke(token: String) {
        accessTokens.remove(token)
        refreshTokens.remove(token)
    }

    private fun issue(grant: Grant, withRefresh: Boolean): TokenResponse {
        val access = newToken()
        accessTokens[access] = Access(grant, System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000)
        val refresh = if (withRefresh) newToken().also { refreshTokens[it] = grant } else null
        return TokenResponse(access, refresh, ACCESS_TOKEN_SECONDS, grant.scope)
    }

    private fun newToken(): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { random.nextBytes(it) })

    companion object {
        const val ACCESS_TOKEN_SECONDS = 3600L
    }
}

/**
 * The OAuth endpoints: GET/POST /oauth/auth, POST /oauth/token, POST /oauth/revoke.
 */
internal fun StandInServer.signInRoutes() {
    // The page ignores response_type, whereas OAuth 2.0 answers any value other than code with
    // unsupported_response_type.
    http("GET", "/oauth/auth") {
        val hidden = listOf("client_id", "redirect_uri", "state", "scope").joinToString("") { name ->
            """<input type="hidden" name="$name" value="${escape(query[name] ?: "")}">"""
        }
        respond(200, "text/html; charset=utf-8", """
            <!DOCTYPE html>
            <html><body>
            <h1>Sign in to the stand-in server</h1>
            <p>${escape(query["client_id"] ?: "An application")} asks to act on your behalf.</p>
            <form method="post" action="/oauth/auth">
            $hidden
            <label>User name <input name="username" value="admin"></label>
            <button type="submit">Approve</button>
            </form>
            </body></html>
        """.trimIndent())
    }

    http("POST", "/oauth/auth") {
        val redirectUri = form["redirect_uri"]
        if (redirectUri.isNullOrEmpty()) {
            respond(400, "text/plain", "redirect_uri is missing")
            return@http
        }
        val code = server.signIn.newCode(form["client_id"] ?: "", form["username"]?.ifBlank { null } ?: "admin", form["scope"] ?: "**")
        val state = form["state"]?.let { "&state=" + URLEncoder.encode(it, Charsets.UTF_8) } ?: ""
        redirect(redirectUri + (if ('?' in redirectUri) "&" else "?") + "code=" + code + state)
    }

    http("POST", "/oauth/token") {
        // An unknown grant_type gets invalid_grant rather than OAuth 2.0's unsupported_grant_type,
        // and client_credentials checks no client secret.
        val tokens = when (form["grant_type"]) {
            "authorization_code" -> form["code"]?.let { server.signIn.exchangeCode(it) }
            "refresh_token" -> form["refresh_token"]?.let { server.signIn.refresh(it) }
            "client_credentials" -> (form["client_id"] ?: basicAuthUser(headers["authorization"]))
                ?.let { server.signIn.issueToken(it, clientId = it, scope = form["scope"] ?: "**", withRefresh = false) }
            else -> null
        }
        if (tokens == null) {
            json(jsonObjectNode { put("error", "invalid_grant") }, 400)
        } else {
            // OAuth 2.0 requires Cache-Control: no-store on this response, but none is set here.
            json(jsonObjectNode {
                put("access_token", tokens.accessToken)
                put("token_type", "Bearer")
                put("expires_in", tokens.expiresInSeconds)
                tokens.refreshToken?.let { put("refresh_token", it) }
                put("scope", tokens.scope)
            })
        }
    }

    // RFC 7009 asks for client authentication, and for a refresh token it asks that the grant's
    // access tokens be invalidated too; neither happens here.
    http("POST", "/oauth/revoke") {
        form["token"]?.let { token ->
            server.signIn.revoke(token)
            server.refuse(token)
        }
        respond(200, "text/plain", "")
    }
}

private fun basicAuthUser(authorization: String?): String? =
    authorization?.takeIf { it.startsWith("Basic ") }
        ?.let { String(Base64.getDecoder().decode(it.removePrefix("Basic ").trim())) }
        ?.substringBefore(':')

private fun escape(text: String): String =
    text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
