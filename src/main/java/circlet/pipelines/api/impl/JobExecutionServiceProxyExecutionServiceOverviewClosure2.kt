/*
 * Decodes a JSON element into a ContainerOverviewDTO, as a stateless function object whose whole
 * work is the call to the matching parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ContainerOverviewDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionServiceOverviewClosure2 : (JsonElement, CallContext) -> ContainerOverviewDTO {
    override fun invoke(json: JsonElement, context: CallContext): ContainerOverviewDTO = json.parse_ContainerOverviewDTO(context)
}
