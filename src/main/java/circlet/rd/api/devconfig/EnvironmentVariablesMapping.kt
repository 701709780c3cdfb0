package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * The user's parameters and secrets that could fill a devfile's variables, and how the user
 * mapped them last time.
 */
@ApiSerializable
data class EnvironmentVariablesMapping(
    val availableUserSecrets: List<String>,
    val availableUserParameters: List<String>,
    val previouslyUsedParameterMappings: List<UserParameterMapping>,
    val previouslyUsedSecretMappings: List<UserSecretMapping>
)
