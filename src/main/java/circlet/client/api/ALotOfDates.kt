package circlet.client.api

import circlet.platform.api.KDateTime
import circlet.platform.api.KotlinXDate
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * One value of each kind of date, as the test service echoes them.
 */
@ApiSerializable
data class ALotOfDates(
    val aDate: KotlinXDate,
    val kDate: KotlinXDate,
    val aDateTime: KotlinXDateTime,
    val kDateTime: KDateTime
)
