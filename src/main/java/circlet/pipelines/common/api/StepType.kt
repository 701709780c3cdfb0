package circlet.pipelines.common.api

/**
 * The kind of a step, as ExecutionDTOBase.Step and StepMetaBaseDTO report it.
 */
enum class StepType {
    /**
     * A when over StepType must cover all three kinds of step.
     */
    CONTAINER,
    DOCKER_COMPOSE,
    HOST
}
