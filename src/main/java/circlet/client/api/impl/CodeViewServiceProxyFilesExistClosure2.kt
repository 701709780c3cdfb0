/*
 * Stateless function object that maps a JSON element to a list of strings through
 * parse_List_String, passing the call context along.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyFilesExistClosure2 : Function2<JsonElement, CallContext, List<String>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_String(json, context)
}
