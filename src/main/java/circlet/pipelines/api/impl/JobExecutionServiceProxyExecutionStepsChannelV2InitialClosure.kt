/*
 * Decodes a JSON element into a list of ExecutionDTOBase.Step values through the parse_List_Step
 * function, passing the call context along unchanged.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ExecutionDTOBase
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepsChannelV2InitialClosure : (JsonElement, CallContext) -> List<ExecutionDTOBase.Step> {
    override fun invoke(json: JsonElement, context: CallContext): List<ExecutionDTOBase.Step> = json.parse_List_Step(context)
}
