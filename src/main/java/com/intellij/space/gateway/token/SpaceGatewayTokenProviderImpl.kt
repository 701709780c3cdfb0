package com.intellij.space.gateway.token

import circlet.platform.api.oauth.TokenInfo
import com.intellij.space.gateway.auth.SpaceGatewayCredentials
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The access token of [credentials], exchanged for a new one through [refreshTokenExchanger] once
 * it has expired; without an exchanger the token is given as it is.
 */
class SpaceGatewayTokenProviderImpl(
  credentials: SpaceGatewayCredentials,
  private val refreshTokenExchanger: SpaceGatewayRefreshTokenExchanger?
) : SpaceGatewayTokenProvider {
  private val lock = Mutex()
  private var token: TokenInfo = credentials.credentials

  /**
   * Under the lock, so concurrent callers holding an expired token share one exchange instead of
   * each starting its own.
   */
  override suspend fun getToken(): String = lock.withLock {
    val refreshToken = token.refreshToken
    // With no exchanger or no refresh token, an expired access token is returned as it is.
    if (token.expired() && refreshTokenExchanger != null && refreshToken != null) {
      // If the exchange throws, the old token is kept and the error reaches the caller.
      token = refreshTokenExchanger.exchange(refreshToken)
    }
    token.accessToken
  }
}
