/*
 * Decodes a JSON element into a list of ContainerStepDTO, forwarding it together with the call
 * context to the list parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerStepDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepsChannelInitialClosure : (JsonElement, CallContext) -> List<ContainerStepDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<ContainerStepDTO> = json.parse_List_ContainerStepDTO(context)
}
