package circlet.pipelines.api

import circlet.client.api.PR_Project
import circlet.client.api.TD_MemberProfile
import circlet.pipelines.common.api.WorkerScope
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A worker that runs host steps. [owner] and [projects] are refs resolved through the client
 * arena; [projects] is null for a worker that is not limited to projects.
 */
@ApiSerializable
data class WorkerDTO(
    val id: String,
    val name: String,
    val owner: Ref<TD_MemberProfile>?,
    val info: WorkerInfoDTO,
    val computePool: WorkerComputePoolDTO,
    val version: WorkerVersionDTO,
    val lastAccessTime: KotlinXDateTime?,
    val status: WorkerStatus,
    val scope: WorkerScope,
    val suspended: Boolean,
    val projects: List<Ref<PR_Project>>?,
    val tags: List<WorkerTagDTO>,
    val stepsStats: WorkerStepsStatsDTO,
    val workerStats: WorkerStatsDTO,
    val workerCapabilities: List<WorkerCapability>,
    val permanentTokenInfo: WorkerPermanentTokenInfoDTO?
)
