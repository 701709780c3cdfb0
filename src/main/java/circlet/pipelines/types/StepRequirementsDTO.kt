package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * What a worker must offer to run a step. Host and Docker Compose steps also name an operating
 * system; container steps do not.
 */
@ApiSerializable
sealed class StepRequirementsDTO {
    data class ContainerRequirements(
        val workerTags: WorkerTagsRequirementsDTO,
        val resource: ResourceRequirementsDTO
    ) : StepRequirementsDTO()

    /**
     * Shared by Host and DockerCompose steps, so a change here changes the requirements of both.
     */
    data class HostRequirements(
        val workerTags: WorkerTagsRequirementsDTO,
        val os: OSRequirementsDTO,
        val resource: ResourceRequirementsDTO
    ) : StepRequirementsDTO()
}
