package circlet.code.api

/**
 * What tells commit statuses apart.
 */
data class ExternalCommitStatusId(val serviceName: String, val taskId: String, val taskName: String)
