/*
 * Serializable message that holds a single jobExecution string.
 */
package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class NewUpdate(val jobExecution: String)
