/*
 * Builds a form-encoded POST from the authorization code and sends it synchronously with a fresh
 * HttpClient. The JSON answer becomes a Success or an Error result. Network and parse failures
 * also come back as Error results, not as exceptions.
 */
package com.intellij.space.gateway.auth

import circlet.platform.api.KDateTime
import circlet.platform.api.oauth.TokenInfo
import com.intellij.collaboration.auth.services.OAuthCredentialsAcquirer
import com.intellij.collaboration.auth.services.OAuthCredentialsAcquirer.AcquireCredentialsResult
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * Exchanges an authorization code of [server] for tokens at its token endpoint. [redirectUri] is
 * the one the code was requested with, if any. The call blocks.
 */
class SpaceGatewayCredentialsAcquirer(
  private val server: String,
  private val redirectUri: String?
) : OAuthCredentialsAcquirer<SpaceGatewayCredentials> {
  override fun acquireCredentials(code: String): AcquireCredentialsResult<SpaceGatewayCredentials> {
    // listOfNotNull leaves out the redirect_uri pair when redirectUri is null, so that field is
    // not sent at all, rather than sent empty.
    val fields = listOfNotNull("grant_type" to "authorization_code", "code" to code, redirectUri?.let { "redirect_uri" to it })
    val request = HttpRequest.newBuilder(URI("$server$TOKEN_PATH"))
      .timeout(Duration.ofSeconds(30))
      .header("Content-Type", "application/x-www-form-urlencoded")
      .POST(HttpRequest.BodyPublishers.ofString(fields.joinToString("&") { (k, v) -> k + "=" + URLEncoder.encode(v, Charsets.UTF_8) }))
      .build()
    return try {
      val response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString())
      // The body is parsed before the status is checked, so an error answer that is not JSON
      // throws SerializationException and ends in the catch below, not in the status branch.
      val body = json.decodeFromString<TokenResponse>(response.body())
      // A 200 answer without an access token still counts as an error. In the message, the
      // server's own error field is preferred over the status code and raw body.
      if (response.statusCode() != 200 || body.accessToken == null) {
        AcquireCredentialsResult.Error(body.error ?: "${response.statusCode()}: ${response.body()}")
      }
      else {
        // expires_in is seconds from now: 3600 gives the current time plus one hour, stored as ISO
        // text in KDateTime. When expires_in is absent, no expiry is recorded.
        val expires = body.expiresIn?.let { KDateTime((Clock.System.now() + it.seconds).toString()) }
        AcquireCredentialsResult.Success(SpaceGatewayCredentials(TokenInfo(body.accessToken, expires, body.refreshToken, "$server$REVOKE_PATH")))
      }
    }
    catch (e: IOException) {
      AcquireCredentialsResult.Error(e.message ?: e.toString())
    }
    catch (e: SerializationException) {
      AcquireCredentialsResult.Error(e.message ?: e.toString())
    }
  }

  @Serializable
  private class TokenResponse(
    @SerialName("access_token") val accessToken: String? = null,
    @SerialName("expires_in") val expiresIn: Long? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    val error: String? = null
  )

  private companion object {
    const val TOKEN_PATH = "/oauth/token"
    const val REVOKE_PATH = "/oauth/revoke"

    /**
     * ignoreUnknownKeys lets the answer carry fields TokenResponse lacks, and fields the answer
     * omits default to null.
     */
    val json = Json { ignoreUnknownKeys = true }
  }
}
