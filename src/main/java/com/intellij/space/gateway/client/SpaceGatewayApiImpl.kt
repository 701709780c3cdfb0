/*
 * Every call goes through send, which signs the request with a bearer token from tokenProvider,
 * sends it asynchronously and suspends until the answer arrives. get also decodes the JSON body
 * into the type the caller asks for. Ids are URL-encoded before they go into paths. An answer
 * outside 2xx surfaces as an IOException, so callers see failures as exceptions. One HttpClient
 * with a 10-second connect timeout serves every call.
 */
package com.intellij.space.gateway.client

import com.intellij.space.gateway.client.data.PR_Project
import com.intellij.space.gateway.client.data.RdGatewayConnectionInfo
import com.intellij.space.gateway.client.data.RdWorkspace
import com.intellij.space.gateway.token.SpaceGatewayTokenProvider
import java.io.IOException
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import kotlinx.coroutines.future.await
import kotlinx.serialization.json.Json

/**
 * [SpaceGatewayApi] over HTTP at [baseUrl], signed with the tokens of [tokenProvider].
 */
class SpaceGatewayApiImpl(
  override val baseUrl: String,
  private val tokenProvider: SpaceGatewayTokenProvider
) : SpaceGatewayApi {
  private val http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build()

  override suspend fun rdWorkspace(id: String): RdWorkspace = get("$API_PATH/workspaces/${encode(id)}")

  override suspend fun startWorkspace(id: String) {
    send("POST", "$API_PATH/workspaces/${encode(id)}/start")
  }

  override suspend fun rdGatewayConnectionInfo(workspaceId: String): RdGatewayConnectionInfo =
    get("$API_PATH/workspaces/${encode(workspaceId)}/connection")

  override suspend fun projectInfo(projectId: String): PR_Project = get("$API_PATH/projects/${encode(projectId)}")

  override suspend fun revokeAccess() {
    // The token being revoked is sent as the form field token, to the OAuth revoke path rather
    // than under API_PATH, and the request is itself signed with that same token.
    send("POST", REVOKE_PATH, "token=" + encode(tokenProvider.getToken()))
  }

  /**
   * Because T is reified, decodeFromString picks T's serializer at each call site, so each GET
   * returns typed data directly.
   */
  private suspend inline fun <reified T> get(path: String): T = json.decodeFromString(send("GET", path))

  /**
   * The body of the answer; an answer other than 2xx is thrown as an IOException. A [form] body is
   * sent form-encoded.
   */
  private suspend fun send(method: String, path: String, form: String? = null): String {
    val request = HttpRequest.newBuilder(URI(baseUrl + path))
      .header("Authorization", "Bearer ${tokenProvider.getToken()}")
      .apply { if (form != null) header("Content-Type", "application/x-www-form-urlencoded") }
      .method(method, if (form != null) HttpRequest.BodyPublishers.ofString(form) else HttpRequest.BodyPublishers.noBody())
      .build()
    val response = http.sendAsync(request, HttpResponse.BodyHandlers.ofString()).await()
    // A 404 answer becomes, for example, IOException("GET /api/gateway/workspaces/x: 404 <body>").
    if (response.statusCode() !in 200..299) throw IOException("$method $path: ${response.statusCode()} ${response.body()}")
    return response.body()
  }

  /**
   * This is form encoding, so a space becomes "+", not "%20".
   */
  private fun encode(s: String): String = URLEncoder.encode(s, Charsets.UTF_8)

  companion object {
    /**
     * Where the calls of [SpaceGatewayApi] live on the server.
     */
    const val API_PATH = "/api/gateway"
    private const val REVOKE_PATH = "/oauth/revoke"

    // The server may send more than the client classes hold.
    private val json = Json { ignoreUnknownKeys = true }
  }
}
