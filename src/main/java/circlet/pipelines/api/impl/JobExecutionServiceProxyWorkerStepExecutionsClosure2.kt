/*
 * Stateless singleton function mapping a JSON element to a WorkerExecutionHistoryDTO with
 * parse_WorkerExecutionHistoryDTO, handing the call context on to the parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.WorkerExecutionHistoryDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyWorkerStepExecutionsClosure2 : (JsonElement, CallContext) -> WorkerExecutionHistoryDTO {
    override fun invoke(json: JsonElement, context: CallContext): WorkerExecutionHistoryDTO = json.parse_WorkerExecutionHistoryDTO(context)
}
