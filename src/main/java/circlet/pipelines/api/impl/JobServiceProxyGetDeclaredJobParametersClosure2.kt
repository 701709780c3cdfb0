/*
 * Singleton function mapping a JSON element to a list of DeclaredParameterDTO via
 * parse_List_DeclaredParameterDTO; the elements are typed non-null, and the call context is passed
 * along.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.DeclaredParameterDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyGetDeclaredJobParametersClosure2 : (JsonElement, CallContext) -> List<DeclaredParameterDTO> {
    override fun invoke(json: JsonElement, context: CallContext): List<DeclaredParameterDTO> = json.parse_List_DeclaredParameterDTO(context)
}
