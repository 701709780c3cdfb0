/*
 * Which user parameters and secrets fill which environment variables; createWorkspace takes it as
 * a nullable field.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.devconfig.UserParameterMapping
import circlet.rd.api.devconfig.UserSecretMapping

@ApiSerializable
data class UserEnvVariablesMapping(
    val parameterMappings: List<UserParameterMapping>,
    val secretMappings: List<UserSecretMapping>
)
