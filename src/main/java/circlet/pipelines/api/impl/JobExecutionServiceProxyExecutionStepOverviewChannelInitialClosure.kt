/*
 * Decodes a JSON element into a ContainerOverviewFullDTO by passing it, together with the call
 * context, to the matching parser function.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerOverviewFullDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionStepOverviewChannelInitialClosure : (JsonElement, CallContext) -> ContainerOverviewFullDTO {
    override fun invoke(json: JsonElement, context: CallContext): ContainerOverviewFullDTO = json.parse_ContainerOverviewFullDTO(context)
}
