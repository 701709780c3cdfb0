/*
 * Decodes a JSON element into a list of ParameterDTO by handing it, with the call context, to the
 * list parser; the object holds no state.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ParameterDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionParametersSnapshotClosure2 : (JsonElement, CallContext) -> List<ParameterDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<ParameterDTO> = json.parse_List_ParameterDTO(context)
}
