package server.pipelines

import circlet.pipelines.api.LogsDTO
import circlet.pipelines.api.NewLogsEvent
import circlet.pipelines.common.api.isFinished
import server.StandInServer
import server.notFound

/**
 * LogService: the tail of a run's log, then the lines appended to it.
 */
internal fun StandInServer.logHandlers() {
    flux("LogService/getJobTail") { payload ->
        val executionId = payload.string("jobExecutionId")
        val run = store.executions[executionId] ?: throw notFound("Execution is not found")
        var sent = store.logs[executionId]?.size ?: 0
        onChange(store.logs) { change ->
            val lines = change.new ?: return@onChange
            if (change.id != executionId || lines.size <= sent) return@onChange
            push(NewLogsEvent(lines.drop(sent)).toJson())
            sent = lines.size
        }
        LogsDTO((store.logs[executionId] ?: emptyList()).takeLast(payload.int("size")), run.status.isFinished()).toJson()
    }
}
