/*
 * A stateless singleton function that turns the JSON reply into a Batch of project refs by calling
 * parse_Batch_Ref_PR_Project with the given call context.
 */
package circlet.client.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Same page of project refs as projectsBatch.
 */
internal object ProjectsProxyProjectsByTeamClosure2 : (JsonElement, CallContext) -> Batch<Ref<PR_Project>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<PR_Project>> = parse_Batch_Ref_PR_Project(json, context)
}
