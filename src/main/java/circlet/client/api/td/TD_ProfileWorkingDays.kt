package circlet.client.api.td

import circlet.platform.api.serialization.ApiSerializable

/**
 * The working-days schedules of one profile, as WorkingDays.allWorkingDays lists them.
 */
@ApiSerializable
class TD_ProfileWorkingDays
