/*
 * Singleton function mapping a JSON element to a list of JobExecutionInBranchDTO via
 * parse_List_JobExecutionInBranchDTO; the elements are typed nullable, and the call context goes
 * to the parser.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobExecutionInBranchDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyGetLastExecutionsInDefaultBranchesInitialClosure : (JsonElement, CallContext) -> List<JobExecutionInBranchDTO?> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobExecutionInBranchDTO?> = json.parse_List_JobExecutionInBranchDTO(context)
}
