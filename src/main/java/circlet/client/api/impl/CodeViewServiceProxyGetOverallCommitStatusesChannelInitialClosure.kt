package circlet.client.api.impl

import circlet.client.api.OverallCommitStatus
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * The first value of the channel: the statuses of all requested commits.
 */
internal object CodeViewServiceProxyGetOverallCommitStatusesChannelInitialClosure : (JsonElement, CallContext) -> List<OverallCommitStatus> {
    /**
     * Uses the same list parser as the one-shot statuses call, so both replies are read alike.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<OverallCommitStatus> = parse_List_OverallCommitStatus(json, context)
}
