package circlet.client.api.impl

import circlet.client.api.RecentlyPushedBranch
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The first value of the channel: the branches pushed recently.
 */
internal object CodeViewServiceProxyGetRecentlyPushedBranchesInitialClosure : (JsonElement, CallContext) -> List<RecentlyPushedBranch> {
    /**
     * Parses the whole list at once, passing the call context to the list parser.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<RecentlyPushedBranch> = parse_List_RecentlyPushedBranch(json, context)
}
