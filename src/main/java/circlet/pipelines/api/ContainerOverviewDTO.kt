package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A container as the old steps tab shows it: a service container, or a step's main container with
 * how it finished.
 */
@ApiSerializable
sealed class ContainerOverviewDTO

/**
 * Declared outside the sealed class, so it is named without the ContainerOverviewDTO prefix.
 */
data class ServiceContainerOverviewDTO(
    val image: String,
    val environment: List<Pair<String, String>>,
    val memoryMb: ResourceValue,
    val cpu: ResourceValue,
    val args: List<String>,
    val entryPoint: String?
) : ContainerOverviewDTO()

/**
 * Holds the same fields as ServiceContainerOverviewDTO, plus how the step's container finished.
 */
data class ContainerOverviewFullDTO(
    val image: String,
    val environment: List<Pair<String, String>>,
    val memoryMb: ResourceValue,
    val cpu: ResourceValue,
    val args: List<String>,
    val entryPoint: String?,
    val finishDTO: ContainerFinishDTO
) : ContainerOverviewDTO()
