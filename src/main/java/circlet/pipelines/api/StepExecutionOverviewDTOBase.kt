/*
 * Describes a step run in three sealed shapes: host, container and Docker Compose. All three carry
 * a finish state, optional worker details and file artifact details. Only Host implements
 * WithHostRequirements, so code that reads requirements must match on that interface or on Host,
 * not on the base class.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The overview of one step of an execution. [workerDetails] is null while no worker has taken the
 * step.
 */
@ApiSerializable
sealed class StepExecutionOverviewDTOBase : ExecutionOverviewDTOBase() {
    /**
     * Overrides requirements from WithHostRequirements; a host step has no image or resource
     * values.
     */
    data class Host(
        val displayName: String?,
        val environment: List<Pair<String, String>>,
        val finishState: ExecutionStepFinishStateDTO,
        val workerDetails: WorkerDetails?,
        override val requirements: HostRequirementsDTO,
        val fileArtifactDetails: FileArtifactCombinedOverview
    ) : StepExecutionOverviewDTOBase(), ExecutionOverviewDTOBase.WithHostRequirements

    /**
     * Memory and CPU are ResourceValue, so a view can tell job-set amounts from defaults.
     */
    data class Container(
        val displayName: String?,
        val image: String,
        val environment: List<Pair<String, String>>,
        val memoryMb: ResourceValue,
        val cpu: ResourceValue,
        val args: List<String>,
        val entryPoint: String?,
        val finishState: ExecutionStepFinishStateDTO,
        val workerDetails: WorkerDetails?,
        val fileArtifactDetails: FileArtifactCombinedOverview
    ) : StepExecutionOverviewDTOBase()

    /**
     * Has no image, resources or requirements of its own.
     */
    data class DockerCompose(
        val displayName: String?,
        val environment: List<Pair<String, String>>,
        val finishState: ExecutionStepFinishStateDTO,
        val workerDetails: WorkerDetails?,
        val fileArtifactDetails: FileArtifactCombinedOverview
    ) : StepExecutionOverviewDTOBase()
}
