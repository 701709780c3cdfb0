package com.intellij.space.auth

import circlet.platform.api.oauth.TokenInfo
import circlet.platform.client.KCircletClient

/**
 * Callers ask here for each use rather than keeping a token, since a kept token may expire.
 */
object SpaceTokenProvider {
  /**
   * A token of the client's sign-in that has not expired, refreshed if need be.
   */
  suspend fun getToken(client: KCircletClient): TokenInfo = client.tokenSource.token()
}
