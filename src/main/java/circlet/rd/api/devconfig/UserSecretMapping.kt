package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * Puts the user secret [secretKey] into the environment variable [envVariableName].
 */
@ApiSerializable
data class UserSecretMapping(val secretKey: String, val envVariableName: String)
