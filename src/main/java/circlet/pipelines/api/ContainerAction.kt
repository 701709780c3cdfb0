/*
 * The actions of a container step, one subclass for each script kind. Both subclasses carry
 * identical fields, so only the subclass tells a shell action from a Kotlin one.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.platform.api.serialization.ApiSerializable

/**
 * An action run inside a container step.
 */
@ApiSerializable
sealed class ContainerAction {
    /**
     * The times are nullable Long values, while status and finishState are always present.
     */
    data class ShellScript(
        val stepExecutionId: String,
        val metaId: String,
        val displayName: String?,
        val startTime: Long?,
        val finishTime: Long?,
        val status: ActionExecutionStatus,
        val finishState: ExecutionStepFinishStateDTO
    ) : ContainerAction()

    data class KotlinScript(
        val stepExecutionId: String,
        val metaId: String,
        val displayName: String?,
        val startTime: Long?,
        val finishTime: Long?,
        val status: ActionExecutionStatus,
        val finishState: ExecutionStepFinishStateDTO
    ) : ContainerAction()
}
