package circlet.client.api.impl

import circlet.client.api.SideBySideDiff
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The declared result is nullable, like the merge inline diff.
 */
internal object CodeViewServiceProxyGetMergeSideBySideDiffClosure2 : (JsonElement, CallContext) -> SideBySideDiff? {
    /**
     * Uses the same parser as the plain side-by-side diff; only the declared type is widened to
     * nullable.
     */
    override fun invoke(json: JsonElement, context: CallContext): SideBySideDiff? = parse_SideBySideDiff(json, context)
}
