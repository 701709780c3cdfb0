package circlet.platform.api.oauth

import circlet.platform.api.KDateTime
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * An access token with the moment it [expires] (never when null), the token to get a new one with
 * and where to sign out.
 */
data class TokenInfo(
    val accessToken: String,
    val expires: KDateTime?,
    val refreshToken: String?,
    val logoutUrl: String
) {
    /**
     * Counts as expired from the exact moment of expiry on; a token without an expiry time never
     * expires.
     */
    fun expired(): Boolean = expires != null && Instant.parse(expires.value) <= Clock.System.now()
}

/**
 * Stands for "no token yet": it has expired, so the first use asks for a fresh one.
 */
val ExpiredToken: TokenInfo = TokenInfo("", KDateTime("1970-01-01T00:00:00Z"), null, "")
