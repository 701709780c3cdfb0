/*
 * Models a step as the job declares it. The sealed class has three kinds, and each kind fixes its
 * step type and the kind of requirements it carries.
 */
package circlet.pipelines.types

import circlet.pipelines.common.api.StepType
import circlet.platform.api.serialization.ApiSerializable

/**
 * A step as the job declares it, before any execution.
 */
@ApiSerializable
sealed class StepMetaBaseDTO {
    abstract val metaId: String
    abstract val displayName: String
    abstract val type: StepType

    data class Container(
        override val metaId: String,
        override val displayName: String,
        val image: String,
        val entryPoint: String?,
        val requirements: StepRequirementsDTO.ContainerRequirements
    ) : StepMetaBaseDTO() {
        /**
         * This is a getter, not a constructor parameter. So type stays out of equals, hashCode and
         * copy, and it always fits the subclass.
         */
        override val type: StepType get() = StepType.CONTAINER
    }

    data class Host(
        override val metaId: String,
        override val displayName: String,
        val requirements: StepRequirementsDTO.HostRequirements
    ) : StepMetaBaseDTO() {
        override val type: StepType get() = StepType.HOST
    }

    /**
     * Docker Compose steps take host requirements, so they name an operating system just as Host
     * steps do.
     */
    data class DockerCompose(
        override val metaId: String,
        override val displayName: String,
        val requirements: StepRequirementsDTO.HostRequirements
    ) : StepMetaBaseDTO() {
        override val type: StepType get() = StepType.DOCKER_COMPOSE
    }
}
