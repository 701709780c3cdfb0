/*
 * Records the script hash, commit and referenced repositories that one job execution ran with.
 */
package circlet.pipelines.api

data class JobExecutionRevisionDTO(
    val executionId: String,
    val scriptHash: String,
    val scriptCommit: String,
    val referencedRepositories: Collection<String>
)
