package circlet.client.api

/**
 * A tab of a repository's settings; [urlRepresentation] is its "tab" parameter.
 */
enum class RepositorySettingsTab(val urlRepresentation: String)
