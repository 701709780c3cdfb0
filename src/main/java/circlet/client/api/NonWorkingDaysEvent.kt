package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The spans of days a member does not work in the requested range.
 */
@ApiSerializable
data class NonWorkingDaysEvent(
    val days: List<NonWorkingDays>
)
