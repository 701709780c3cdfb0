package com.intellij.space.gateway.token

/**
 * Gives the access token the HTTP API calls are signed with.
 */
interface SpaceGatewayTokenProvider {
  /**
   * May suspend on a refresh-token exchange before it answers.
   */
  suspend fun getToken(): String
}
