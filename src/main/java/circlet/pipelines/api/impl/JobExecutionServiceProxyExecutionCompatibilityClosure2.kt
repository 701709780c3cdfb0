/*
 * Decodes a JSON element into a Maybe wrapping a list of StepWorkersCompatibilityDTO, leaving all
 * decoding to the matching parse function and passing it the given call context.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.types.StepWorkersCompatibilityDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.reactive.Maybe

internal object JobExecutionServiceProxyExecutionCompatibilityClosure2 : (JsonElement, CallContext) -> Maybe<List<StepWorkersCompatibilityDTO>> {
    override fun invoke(json: JsonElement, context: CallContext): Maybe<List<StepWorkersCompatibilityDTO>> = json.parse_Maybe_List_StepWorkersCompatibilityDTO(context)
}
