/*
 * A stateless singleton function that converts a JSON element into an array of strings by
 * delegating to parse_Array_String with the call context.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyCheckProfileUsernamesExistenceClosure2 : Function2<JsonElement, CallContext, Array<String>> {
    override operator fun invoke(json: JsonElement, context: CallContext) : Array<String> {
        return parse_Array_String(json, context)
    }
}
