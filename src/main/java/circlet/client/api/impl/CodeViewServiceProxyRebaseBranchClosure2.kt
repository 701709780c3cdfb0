/*
 * Builds a GitRebaseResult by handing the JSON element and the call context to
 * parse_GitRebaseResult; the object holds no state.
 */
package circlet.client.api.impl

import circlet.client.api.GitRebaseResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the outcome of the rebase.
 */
internal object CodeViewServiceProxyRebaseBranchClosure2 : (JsonElement, CallContext) -> GitRebaseResult {
    override fun invoke(json: JsonElement, context: CallContext): GitRebaseResult = parse_GitRebaseResult(json, context)
}
