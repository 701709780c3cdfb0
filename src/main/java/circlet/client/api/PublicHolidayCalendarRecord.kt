package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * The public holidays of one [location].
 */
@ApiSerializable
data class PublicHolidayCalendarRecord(
    override val id: String,
    val name: String,
    val location: Ref<TD_Location>,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
