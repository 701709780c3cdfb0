package circlet.client.api.impl

import circlet.client.api.PR_ProfileWithParticipation
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Reads one page of profiles, each with its part in the project team.
 */
internal object ProjectsProxyParticipationMembersWithRightsClosure2 : (JsonElement, CallContext) -> Batch<PR_ProfileWithParticipation> {
    /**
     * Nothing here catches errors, so a failure in parse_Batch_PR_ProfileWithParticipation reaches
     * the caller of this reader.
     */
    override fun invoke(json: JsonElement, context: CallContext): Batch<PR_ProfileWithParticipation> = parse_Batch_PR_ProfileWithParticipation(json, context)
}
