/*
 * Function object with no state that parses a JSON element, with its call context, into a DR_Draft
 * using parse_DR_Draft.
 */
package circlet.client.api.impl

import circlet.client.api.DR_Draft
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object DocumentsProxyUpdateDocumentClosure2 : (JsonElement, CallContext) -> DR_Draft {
    override fun invoke(json: JsonElement, context: CallContext): DR_Draft = parse_DR_Draft(json, context)
}
