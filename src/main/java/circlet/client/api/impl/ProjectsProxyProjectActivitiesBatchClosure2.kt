/*
 * A stateless singleton that passes the reply JSON and call context to
 * parse_Batch_PR_ProjectActivity and returns the Batch of activity values as is.
 */
package circlet.client.api.impl

import circlet.client.api.PR_ProjectActivity
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Reads one page of project activities.
 */
internal object ProjectsProxyProjectActivitiesBatchClosure2 : (JsonElement, CallContext) -> Batch<PR_ProjectActivity> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<PR_ProjectActivity> = parse_Batch_PR_ProjectActivity(json, context)
}
