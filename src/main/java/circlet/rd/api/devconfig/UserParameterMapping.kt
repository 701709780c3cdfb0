package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * Puts the user parameter [parameterKey] into the environment variable [envVariableName].
 */
@ApiSerializable
data class UserParameterMapping(val parameterKey: String, val envVariableName: String)
