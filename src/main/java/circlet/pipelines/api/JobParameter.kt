package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A parameter value given when a job is started by hand.
 */
@ApiSerializable
data class JobParameter(val name: String, val value: String)
