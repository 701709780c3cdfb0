package circlet.client.api.td

import circlet.platform.api.KotlinXDate
import circlet.platform.api.WorkingDaysSpec
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member's working schedule, valid from [dateStart] to [dateEnd]; a null bound is open. Where
 * schedules overlap, the one valid for the shorter time applies.
 */
@ApiSerializable
data class TD_WorkingDays(
    val id: String,
    val dateStart: KotlinXDate?,
    val dateEnd: KotlinXDate?,
    val workingDaysSpec: WorkingDaysSpec
)
