package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Who did something: a display [name] and, when known, [details] of the kind of principal.
 */
@ApiSerializable
data class CPrincipal(val name: String, val details: CPrincipalDetails?)
