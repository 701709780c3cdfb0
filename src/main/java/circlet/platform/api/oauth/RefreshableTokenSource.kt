/*
 * Holds the latest token and calls the subclass's refreshToken only when that token reports itself
 * expired, timing each refresh.
 */
package circlet.platform.api.oauth

import circlet.platform.api.UserTiming
import libraries.klogging.KLoggers

private val log = KLoggers.logger(RefreshableTokenSource::class)

abstract class RefreshableTokenSource(
        initialToken: TokenInfo = ExpiredToken
) : TokenSource {

    private var currentToken = initialToken

    override fun lastToken() = currentToken

    // If refreshToken throws, the exception propagates and the old token stays cached, while
    // finally still ends the timing mark.
    override suspend fun token(): TokenInfo {
        if (currentToken.expired()) {
            log.debug("Ask for a fresh token, because current one is expired: ${currentToken.expires}")
            val mark = UserTiming.start("refreshToken")
            val refreshed = try {
                refreshToken(currentToken)
            } finally {
                UserTiming.end(mark)
            }
            currentToken = refreshed
        }
        return currentToken
    }

    abstract suspend fun refreshToken(previousToken: TokenInfo): TokenInfo

}
