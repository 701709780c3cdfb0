package circlet.client.api.auth.permanentTokens

import circlet.client.api.XScopeApi
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * A permanent token, named by its [id]: signs in as its member with the rights of [scope] (all of
 * the member's rights when null) until [expires] (never when null) or until it is revoked.
 */
@ApiSerializable
data class ES_PermanentToken(
    val id: String,
    val name: String,
    val scope: XScopeApi?,
    val expires: KotlinXDateTime?
)
