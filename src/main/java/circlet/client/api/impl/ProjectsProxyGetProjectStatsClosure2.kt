package circlet.client.api.impl

import circlet.client.api.PR_ProjectStats
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads one statistics entry per requested project, in request order.
 */
internal object ProjectsProxyGetProjectStatsClosure2 : (JsonElement, CallContext) -> List<PR_ProjectStats> {
    /**
     * The object keeps no state, so one shared instance can serve every call.
     */
    override fun invoke(json: JsonElement, context: CallContext): List<PR_ProjectStats> = parse_List_PR_ProjectStats(json, context)
}
