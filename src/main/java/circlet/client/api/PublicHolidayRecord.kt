package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDate
import circlet.platform.api.serialization.ApiSerializable

/**
 * A public holiday on [date]. Some holidays are working days (a moved weekend) and some last only
 * half a day.
 */
@ApiSerializable
data class PublicHolidayRecord(
    override val id: String,
    val name: String,
    val date: KotlinXDate,
    val workingDay: Boolean,
    val halfDay: Boolean,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
