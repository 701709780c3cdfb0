/*
 * Singleton function mapping a JSON element to a list of nullable StepMetaWorkersCompatibilityDTO
 * entries via parse_List_StepMetaWorkersCompatibilityDTO, handing the call context to that parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.types.StepMetaWorkersCompatibilityDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyWorkersCompatibilityInfoClosure2 : (JsonElement, CallContext) -> List<StepMetaWorkersCompatibilityDTO?> {
    override fun invoke(json: JsonElement, context: CallContext): List<StepMetaWorkersCompatibilityDTO?> = json.parse_List_StepMetaWorkersCompatibilityDTO(context)
}
