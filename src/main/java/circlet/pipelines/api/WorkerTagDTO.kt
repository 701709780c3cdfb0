package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A tag of a worker; an [exclusive] tag keeps steps that do not ask for it off the worker.
 */
@ApiSerializable
data class WorkerTagDTO(val name: String, val exclusive: Boolean)
