package circlet.rd.api.devconfig

import circlet.platform.api.serialization.ApiSerializable

/**
 * A devfile of a repository, read or with the errors that kept it from being read.
 */
@ApiSerializable
sealed class ParsedDevfile {
    /**
     * Secrets are also listed as UserParameter, so only their names travel. instanceType and
     * projectRoot may be null.
     */
    data class ParsedSuccessfully(
        val path: String,
        val name: String,
        val plainVariables: List<EnvironmentVariable>,
        val requiredUserParameters: List<UserParameter>,
        val requiredUserSecrets: List<UserParameter>,
        val editorConfiguration: EditorConfiguration,
        val instanceType: String?,
        val projectRoot: String?
    ) : ParsedDevfile()

    /**
     * Only the path and the errors, because nothing else could be read.
     */
    data class ParsedWithErrors(val path: String, val errors: List<String>) : ParsedDevfile()
}
