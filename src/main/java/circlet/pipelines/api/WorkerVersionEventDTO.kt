package circlet.pipelines.api

import circlet.client.api.TD_MemberProfile
import circlet.client.api.automation.WorkerHistoryEventType
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A change of the active worker version; [appliedAt] is in epoch milliseconds.
 */
@ApiSerializable
data class WorkerVersionEventDTO(
    val version: String,
    val appliedAt: Long,
    val type: WorkerHistoryEventType,
    val appliedBy: Ref<TD_MemberProfile>?
)
