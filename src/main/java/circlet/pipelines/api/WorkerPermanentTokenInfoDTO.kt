/*
 * Serializable creation time of a worker's permanent token.
 */
package circlet.pipelines.api

import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class WorkerPermanentTokenInfoDTO(val created: KotlinXDateTime)
