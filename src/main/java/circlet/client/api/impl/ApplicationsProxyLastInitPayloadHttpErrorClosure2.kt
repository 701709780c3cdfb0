/*
 * Converts a JSON element into an AppConnectionError by passing it and the call context unchanged
 * to parse_AppConnectionError.
 */
package circlet.client.api.impl

import circlet.client.api.apps.AppConnectionError
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationsProxyLastInitPayloadHttpErrorClosure2 : (JsonElement, CallContext) -> AppConnectionError {
    override fun invoke(json: JsonElement, context: CallContext): AppConnectionError = parse_AppConnectionError(json, context)
}
