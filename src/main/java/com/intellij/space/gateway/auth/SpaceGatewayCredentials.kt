package com.intellij.space.gateway.auth

import circlet.platform.api.oauth.TokenInfo

/**
 * What signing in with an authorization code gave: the tokens.
 */
data class SpaceGatewayCredentials(val credentials: TokenInfo)
