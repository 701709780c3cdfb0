/*
 * Turns a JSON element into a List<OverallCommitStatus> via parse_List_OverallCommitStatus, the
 * parser that the channel's initial-value reader also uses.
 */
package circlet.client.api.impl

import circlet.client.api.OverallCommitStatus
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * One status per requested commit.
 */
internal object CodeViewServiceProxyGetOverallCommitStatusesClosure2 : (JsonElement, CallContext) -> List<OverallCommitStatus> {
    override fun invoke(json: JsonElement, context: CallContext): List<OverallCommitStatus> = parse_List_OverallCommitStatus(json, context)
}
