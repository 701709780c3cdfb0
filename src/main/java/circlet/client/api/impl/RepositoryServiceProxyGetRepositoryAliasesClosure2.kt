/*
 * Turns a JSON element into a list of strings via parse_List_String, with the call context passed
 * through.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetRepositoryAliasesClosure2 : (JsonElement, CallContext) -> List<String> {
    override fun invoke(json: JsonElement, context: CallContext): List<String> = parse_List_String(json, context)
}
