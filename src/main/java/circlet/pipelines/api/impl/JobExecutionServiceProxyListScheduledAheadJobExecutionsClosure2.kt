/*
 * Stateless singleton function that turns a JSON element into one ScheduledAheadJobExecutionDTO
 * via parse_ScheduledAheadJobExecutionDTO, passing the call context through; the result type is
 * non-null.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ScheduledAheadJobExecutionDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyListScheduledAheadJobExecutionsClosure2 : (JsonElement, CallContext) -> ScheduledAheadJobExecutionDTO {
    override fun invoke(json: JsonElement, context: CallContext): ScheduledAheadJobExecutionDTO = json.parse_ScheduledAheadJobExecutionDTO(context)
}
