package circlet.pipelines.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The last lines of a log; [allLogsReported] is true once the log is complete and no more lines
 * will come.
 */
@ApiSerializable
data class LogsDTO(val logs: List<LogDTO>, val allLogsReported: Boolean)
