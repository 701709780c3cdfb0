package circlet.client.api

import circlet.platform.api.KotlinXDate
import circlet.platform.api.serialization.ApiSerializable

/**
 * A public holiday of the holiday calendar [calendar], as the PublicHolidays calls return it.
 */
@ApiSerializable
data class PublicHoliday(
    val id: String,
    val calendar: String,
    val name: String,
    val date: KotlinXDate,
    val workingDay: Boolean,
    val halfDay: Boolean?
)
