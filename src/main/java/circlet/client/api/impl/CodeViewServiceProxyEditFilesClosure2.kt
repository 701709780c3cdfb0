/*
 * Turns a JSON response into a GitCommitResult by handing the element and the call context to
 * parse_GitCommitResult, exposed as a stateless singleton function.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyEditFilesClosure2 : Function2<JsonElement, CallContext, GitCommitResult> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_GitCommitResult(json, context)
}
