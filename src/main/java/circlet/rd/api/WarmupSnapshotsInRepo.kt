/*
 * Groups warmup snapshot records under one repository name.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WarmupSnapshotsInRepo(
    val repoName: String,
    val records: List<RdWarmupSnapshot>
)
