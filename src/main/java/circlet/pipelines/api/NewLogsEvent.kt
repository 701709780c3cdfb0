package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Lines appended to a log since the last event.
 */
@ApiSerializable
data class NewLogsEvent(val logMessages: List<LogDTO>)
