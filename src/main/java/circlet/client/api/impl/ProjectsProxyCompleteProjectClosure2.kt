package circlet.client.api.impl

import circlet.client.api.PR_ProjectComplete
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the project with its repositories and the rights in it.
 */
internal object ProjectsProxyCompleteProjectClosure2 : (JsonElement, CallContext) -> PR_ProjectComplete {
    /**
     * Parsed in one step; the whole reply is one object.
     */
    override fun invoke(json: JsonElement, context: CallContext): PR_ProjectComplete = parse_PR_ProjectComplete(json, context)
}
