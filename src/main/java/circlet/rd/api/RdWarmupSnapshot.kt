/*
 * A snapshot taken on a branch by one job execution, with its profile, active flag, and the
 * nullable IDE type, version, build and devfile.
 */
package circlet.rd.api

import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdWarmupSnapshot(
    val id: String,
    val profileId: String,
    val createdAt: KDateTime,
    val createdByJobName: String,
    val createdByJobLink: String,
    val createdByJobExecutionNumber: Long,
    val branch: String,
    val active: Boolean,
    val ideType: IdeType?,
    val ideVersion: String?,
    val ideBuild: String?,
    val devfile: String?
)
