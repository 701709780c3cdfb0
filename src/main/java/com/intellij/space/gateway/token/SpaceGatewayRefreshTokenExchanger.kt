package com.intellij.space.gateway.token

import circlet.platform.api.oauth.TokenInfo
import com.intellij.space.auth.SpaceOAuthClient

/**
 * Gets new tokens from [server] for a refresh token.
 */
class SpaceGatewayRefreshTokenExchanger(private val server: String) {
  /**
   * A new client for each call; nothing is kept between exchanges, and a failure reaches the
   * caller.
   */
  suspend fun exchange(refreshToken: String): TokenInfo = SpaceOAuthClient(server).refresh(refreshToken)
}
