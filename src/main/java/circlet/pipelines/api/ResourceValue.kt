package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A resource amount as shown to the user; [default] says the job did not set it.
 */
@ApiSerializable
data class ResourceValue(val displayValue: String, val default: Boolean)
