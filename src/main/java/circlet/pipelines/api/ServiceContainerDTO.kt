package circlet.pipelines.api

import circlet.pipelines.common.api.InternalServiceContainer
import circlet.platform.api.serialization.ApiSerializable

/**
 * A service container that runs beside a step: one of a Docker Compose file, one the automation
 * adds on its own, or one the job declares.
 */
@ApiSerializable
sealed class ServiceContainerDTO

/**
 * volumes may be null and may also hold null entries; image and entryPoint may be absent too.
 */
data class ComposeServiceDTO(
    val id: String,
    val serviceExecutionId: String,
    val name: String,
    val image: String?,
    val environment: List<Pair<String, String>>,
    val entryPoint: String?,
    val essential: Boolean,
    val volumes: List<String?>?
) : ServiceContainerDTO()

data class InternalServiceContainerDTO(val internalServiceContainer: InternalServiceContainer) : ServiceContainerDTO()

/**
 * image is required here, while alias and entryPoint may be null.
 */
data class UserServiceContainerDTO(
    val id: String,
    val image: String,
    val alias: String?,
    val entryPoint: String?
) : ServiceContainerDTO()
