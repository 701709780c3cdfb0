/*
 * Hands the JSON element and call context to parse_SideBySideDiff; unlike the merge variant, the
 * declared result here is non-nullable.
 */
package circlet.client.api.impl

import circlet.client.api.SideBySideDiff
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads a single side-by-side diff.
 */
internal object CodeViewServiceProxyGetSideBySideDiffClosure2 : (JsonElement, CallContext) -> SideBySideDiff {
    override fun invoke(json: JsonElement, context: CallContext): SideBySideDiff = parse_SideBySideDiff(json, context)
}
