/*
 * Decodes a JSON element into a StepExecutionHostActionOverviewDTOBase, as a stateless function
 * object that forwards the call context unchanged to the matching parser function.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.StepExecutionHostActionOverviewDTOBase
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepActionOverviewChannelInitialClosure : (JsonElement, CallContext) -> StepExecutionHostActionOverviewDTOBase {
    override fun invoke(json: JsonElement, context: CallContext): StepExecutionHostActionOverviewDTOBase = json.parse_StepExecutionHostActionOverviewDTOBase(context)
}
