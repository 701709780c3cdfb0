package circlet.client.api.impl

import circlet.client.api.BranchInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the rest of the path and the branch its prefix names, if any.
 */
internal object CodeViewServiceProxyParseHeadPrefixClosure2 : (JsonElement, CallContext) -> Pair<String, BranchInfo?> {
    /**
     * The second part of the pair may be null; the first is always a non-null String.
     */
    override fun invoke(json: JsonElement, context: CallContext): Pair<String, BranchInfo?> = parse_Pair_String_BranchInfoNullable(json, context)
}
