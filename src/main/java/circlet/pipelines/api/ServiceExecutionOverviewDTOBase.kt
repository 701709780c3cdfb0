/*
 * Overview of a service execution, a sealed subtype of ExecutionOverviewDTOBase. Its only case
 * here is Container, which gives the image, environment, resources, arguments and entry point.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
sealed class ServiceExecutionOverviewDTOBase : ExecutionOverviewDTOBase() {
    data class Container(
        val image: String,
        val environment: List<Pair<String, String>>,
        val memoryMb: ResourceValue,
        val cpu: ResourceValue,
        val args: List<String>,
        val entryPoint: String?
    ) : ServiceExecutionOverviewDTOBase()
}
