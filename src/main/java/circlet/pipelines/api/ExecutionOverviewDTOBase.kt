package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The overviews of the steps tab: of a step, of an action in a step, of a service of a step.
 */
@ApiSerializable
sealed class ExecutionOverviewDTOBase {
    /**
     * An overview of something that runs on a worker host, which carries what it asks of the host.
     */
    interface WithHostRequirements {
        /**
         * Always present, though each requirement inside it may be null.
         */
        val requirements: HostRequirementsDTO
    }
}
