/*
 * Exchanges an authorization code for OAuth credentials against the normalized server URL, and
 * returns an API client whose access is revoked when the given lifetime ends. Credential
 * acquisition runs on the IO dispatcher. On success, a token provider wraps the credentials. On
 * error, an exception carrying the error description is thrown.
 */
package com.intellij.space.gateway.web.flow

import com.intellij.collaboration.auth.services.OAuthCredentialsAcquirer
import com.intellij.space.components.SpaceWorkspaceComponent
import com.intellij.space.gateway.auth.SpaceGatewayCredentialsAcquirer
import com.intellij.space.gateway.client.SpaceGatewayApi
import com.intellij.space.gateway.client.SpaceGatewayApiImpl
import com.intellij.space.gateway.token.SpaceGatewayRefreshTokenExchanger
import com.intellij.space.gateway.token.SpaceGatewayTokenProviderImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import libraries.coroutines.extra.Lifetime

object SpaceGatewaySingleConnection {

  suspend fun authorize(lifetime: Lifetime, server: String, code: String): SpaceGatewayApi {
    val normalizedServer = SpaceWorkspaceComponent.normalizeUrl(server)

    val credentialsResult = withContext(Dispatchers.IO) {
      val credentialsAcquirer = SpaceGatewayCredentialsAcquirer(normalizedServer, null)
      credentialsAcquirer.acquireCredentials(code)
    }

    when (credentialsResult) {
      is OAuthCredentialsAcquirer.AcquireCredentialsResult.Success -> {
        val credentials = credentialsResult.credentials
        // A refresh exchanger is built only when the server issued a refresh token, otherwise the
        // provider receives null.
        val refreshTokenExchanger = if (credentials.credentials.refreshToken != null)
          SpaceGatewayRefreshTokenExchanger(normalizedServer) else null

        val tokenProvider = SpaceGatewayTokenProviderImpl(credentials, refreshTokenExchanger)

        val api = SpaceGatewayApiImpl(normalizedServer, tokenProvider)
        // revoke the access token once the lifetime terminates
        lifetime.add {
          // runBlocking waits for the suspending revoke call inside the termination callback,
          // blocking that thread until it finishes.
          runBlocking {
            api.revokeAccess()
          }
        }
        return api
      }
      is OAuthCredentialsAcquirer.AcquireCredentialsResult.Error ->
        throw Exception(credentialsResult.description)
    }
  }
}
