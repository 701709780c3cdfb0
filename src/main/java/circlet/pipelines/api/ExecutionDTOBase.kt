/*
 * Models an execution tree as a sealed hierarchy of data classes: steps (container, Docker
 * Compose, host) and the script actions a step can hold. Every node has an id, a display name,
 * optional start and finish times and a finish state. Steps report an ExecutionStatus and actions
 * an ActionExecutionStatus. Each concrete class fixes its own type tag, so the tag always matches
 * the class.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ActionExecutionStatus
import circlet.pipelines.common.api.ExecutionStatus
import circlet.pipelines.common.api.StepActionType
import circlet.pipelines.common.api.StepType

sealed class ExecutionDTOBase {
    abstract val id: String
    abstract val displayName: String
    /**
     * Both times are nullable, so readers must handle null for either one.
     */
    abstract val startTime: Long?
    abstract val finishTime: Long?

    abstract val finishState: ExecutionStepFinishStateDTO

    /**
     * Because Step and Action are both sealed, a when over ExecutionDTOBase can cover all five
     * concrete classes and stay exhaustive.
     */
    sealed class Step : ExecutionDTOBase() {
        abstract val status: ExecutionStatus

        abstract val type: StepType

        /**
         * Container keeps its actions as ContainerAction, while Host uses the Action subtypes
         * declared below.
         */
        data class Container(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,
            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,
            val image: String,
            val entryPoint: String?,
            val services: List<ServiceContainerDTO>,
            val actions: List<ContainerAction>
        ) : Step() {
            /**
             * The type is a body getter, not a constructor property, so it is left out of the data
             * class equals, hashCode, copy and toString.
             */
            override val type: StepType get() = StepType.CONTAINER
        }

        data class DockerCompose(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,
            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,
            val services: List<ServiceContainerDTO>
        ) : Step() {
            override val type: StepType get() = StepType.DOCKER_COMPOSE
        }

        data class Host(
            override val id: String,
            override val displayName: String,
            override val status: ExecutionStatus,
            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO,
            val actions: List<Action>
        ) : Step() {
            override val type: StepType get() = StepType.HOST
        }
    }

    /**
     * Actions are nodes of their own, with the same timing fields as steps.
     */
    sealed class Action : ExecutionDTOBase() {
        abstract val status: ActionExecutionStatus

        abstract val type: StepActionType

        data class ShellScript(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,
            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO
        ) : Action() {
            override val type: StepActionType get() = StepActionType.SHELL_SCRIPT
        }

        data class KotlinScript(
            override val id: String,
            override val displayName: String,
            override val status: ActionExecutionStatus,
            override val startTime: Long?,
            override val finishTime: Long?,
            override val finishState: ExecutionStepFinishStateDTO
        ) : Action() {
            override val type: StepActionType get() = StepActionType.KOTLIN_SCRIPT
        }
    }
}
