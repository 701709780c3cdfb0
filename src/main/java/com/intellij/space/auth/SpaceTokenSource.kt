package com.intellij.space.auth

import circlet.platform.api.oauth.RefreshableTokenSource
import circlet.platform.api.oauth.TokenInfo
import com.intellij.space.messages.SpaceBundle
import runtime.SignInException

/**
 * The tokens of a sign-in, refreshed through [oauth] when they expire; [onRefreshed] is told of
 * each new token so that it can be kept.
 */
internal class SpaceTokenSource(
  private val oauth: SpaceOAuthClient,
  token: TokenInfo,
  private val onRefreshed: (TokenInfo) -> Unit
) : RefreshableTokenSource(token) {
  override suspend fun refreshToken(previousToken: TokenInfo): TokenInfo {
    // Without a refresh token the sign-in cannot be renewed, so it ends as an expired one does.
    val refreshToken = previousToken.refreshToken ?: throw SignInException(SpaceBundle.message("login.error.expired"))
    // onRefreshed is told before the new token is returned to the caller.
    return oauth.refresh(refreshToken).also(onRefreshed)
  }
}
