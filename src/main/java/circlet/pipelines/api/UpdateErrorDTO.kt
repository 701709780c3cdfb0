/*
 * Serializable worker update failure: a typed cause plus an optional message.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class UpdateErrorDTO(val message: String?, val errorType: WorkerError)
