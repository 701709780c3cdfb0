package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The worker version in use; a [locked] version is not replaced by newer releases.
 */
@ApiSerializable
data class WorkerActiveVersionDTO(val version: String, val locked: Boolean)
