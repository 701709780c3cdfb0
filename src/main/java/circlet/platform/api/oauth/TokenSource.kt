package circlet.platform.api.oauth

/**
 * Gives the access token to connect with.
 */
interface TokenSource {
    /**
     * A token that has not expired, refreshed if need be.
     */
    suspend fun token(): TokenInfo

    /**
     * The token last given, expired or not.
     */
    fun lastToken(): TokenInfo
}
