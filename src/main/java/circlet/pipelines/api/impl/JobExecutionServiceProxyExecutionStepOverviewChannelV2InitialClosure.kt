/*
 * Decodes a JSON element into a StepExecutionOverviewDTOBase; this stateless function object
 * forwards both of its arguments unchanged to the matching parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.StepExecutionOverviewDTOBase
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepOverviewChannelV2InitialClosure : (JsonElement, CallContext) -> StepExecutionOverviewDTOBase {
    override fun invoke(json: JsonElement, context: CallContext): StepExecutionOverviewDTOBase = json.parse_StepExecutionOverviewDTOBase(context)
}
