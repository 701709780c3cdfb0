package circlet.client.api

import circlet.platform.api.KotlinXDate
import circlet.platform.api.serialization.ApiSerializable

/**
 * Days from [since] to [till], both included.
 */
@ApiSerializable
data class NonWorkingDays(
    val since: KotlinXDate,
    val till: KotlinXDate
)
