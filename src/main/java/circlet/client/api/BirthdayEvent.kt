package circlet.client.api

import circlet.platform.api.KotlinXDate
import circlet.platform.api.serialization.ApiSerializable

/**
 * The [birthday] of a member, on the day it falls in the requested range.
 */
@ApiSerializable
data class BirthdayEvent(
    val profile: BirthdayProfile,
    val birthday: KotlinXDate
)
