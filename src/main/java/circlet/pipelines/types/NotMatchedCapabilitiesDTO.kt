/*
 * Lists the worker capabilities that were not matched, as one serializable value.
 */
package circlet.pipelines.types

import circlet.pipelines.api.WorkerCapability
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class NotMatchedCapabilitiesDTO(val capabilities: List<WorkerCapability>)
