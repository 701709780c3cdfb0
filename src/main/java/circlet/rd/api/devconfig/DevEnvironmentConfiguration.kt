package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * The devfiles found on a branch of a repository, with what the user can map into them.
 */
@ApiSerializable
data class DevEnvironmentConfiguration(
    val parsedFiles: List<ParsedDevfile>,
    val variablesMapping: EnvironmentVariablesMapping,
    val branch: String,
    val repoName: String
)
