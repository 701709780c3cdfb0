/*
 * Serializable compute pool of a worker: its key and its name.
 */
package circlet.pipelines.api

import circlet.pipelines.common.api.ComputePoolKey
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerComputePoolDTO(val key: ComputePoolKey, val name: String)
