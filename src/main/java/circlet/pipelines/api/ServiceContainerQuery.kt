package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Which service container of a step a log is asked for.
 */
@ApiSerializable
sealed class ServiceContainerQuery {
    /**
     * Fully qualified because this nested class has the same simple name InternalServiceContainer.
     */
    data class InternalServiceContainer(
        val internalServiceContainer: circlet.pipelines.common.api.InternalServiceContainer
    ) : ServiceContainerQuery()

    /**
     * A compose service is picked by its name within one service execution.
     */
    data class ComposeService(val serviceExecutionId: String, val serviceName: String) : ServiceContainerQuery()

    data class UserServiceContainer(val serviceExecutionId: String) : ServiceContainerQuery()
}
