/*
 * Serializable id and name of the worker that took a step.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerDetails(val id: String, val name: String)
