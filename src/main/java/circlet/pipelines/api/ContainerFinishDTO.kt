/*
 * How a container ended: its exit code, an optional reason, and the credits spent.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ContainerFinishDTO(val exitCode: ExitCode, val reason: String?, val credits: Double?)
