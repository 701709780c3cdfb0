package circlet.client.api.auth.permanentTokens

import circlet.client.api.ProfileIdentifier
import circlet.platform.api.Api
import circlet.platform.api.KotlinXDateTime
import runtime.batch.Batch
import runtime.batch.BatchInfo

/**
 * The permanent tokens of a member. A token's secret is handed out once, when it is created.
 */
interface PermanentTokens : Api {
    /**
     * Returns the new token and its secret.
     */
    suspend fun createPermanentToken(profile: ProfileIdentifier, name: String, scope: String, expires: KotlinXDateTime?): Pair<ES_PermanentToken, String>

    /**
     * Returns one page of the tokens of [profile]. ES_PermanentToken has no field for a secret, so
     * none comes back here.
     */
    suspend fun getAllPermanentTokens(profile: ProfileIdentifier, batchInfo: BatchInfo): Batch<ES_PermanentToken>

    /**
     * A null [expires] makes the token never expire, as ES_PermanentToken reads it.
     */
    suspend fun updatePermanentToken(profile: ProfileIdentifier, permanentTokenId: String, name: String, expires: KotlinXDateTime?)

    /**
     * Takes the scope as a string, as creation does, although the token reads it back as an
     * XScopeApi.
     */
    suspend fun updatePermanentTokenScope(profile: ProfileIdentifier, permanentTokenId: String, scope: String)

    /**
     * Revokes the token: it no longer signs in.
     */
    suspend fun deletePermanentToken(profile: ProfileIdentifier, permanentTokenId: String)
}
