/*
 * Serializable worker version and update error; both may be null.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerVersionDTO(val workerVersion: String?, val updateError: UpdateErrorDTO?)
