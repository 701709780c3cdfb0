package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The overview of one action of a step, on a host or in a container.
 */
@ApiSerializable
sealed class StepExecutionActionOverviewDTOBase : ExecutionOverviewDTOBase()
