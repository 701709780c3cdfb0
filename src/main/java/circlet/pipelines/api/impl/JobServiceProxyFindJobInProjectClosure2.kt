/*
 * Singleton function mapping a JSON element to a non-null JobDTO via parse_JobDTO, passing the
 * call context along.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyFindJobInProjectClosure2 : (JsonElement, CallContext) -> JobDTO {
    override fun invoke(json: JsonElement, context: CallContext): JobDTO = json.parse_JobDTO(context)
}
