/*
 * Decodes a JSON element into a StepExecutionContainerActionOverviewDTOBase; the object is
 * stateless, and all decoding happens in the matching parser, which also receives the call
 * context.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.StepExecutionContainerActionOverviewDTOBase
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepContainerActionOverviewChannelInitialClosure : (JsonElement, CallContext) -> StepExecutionContainerActionOverviewDTOBase {
    override fun invoke(json: JsonElement, context: CallContext): StepExecutionContainerActionOverviewDTOBase = json.parse_StepExecutionContainerActionOverviewDTOBase(context)
}
