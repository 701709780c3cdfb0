package circlet.client.api.impl

import circlet.client.api.PR_PrivateProject
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the whole list of private projects at once.
 */
internal object ProjectsProxyListPrivateProjectsClosure2 : (JsonElement, CallContext) -> Array<PR_PrivateProject> {
    /**
     * Returns an Array rather than a List, matching the declared function type exactly.
     */
    override fun invoke(json: JsonElement, context: CallContext): Array<PR_PrivateProject> = parse_Array_PR_PrivateProject(json, context)
}
