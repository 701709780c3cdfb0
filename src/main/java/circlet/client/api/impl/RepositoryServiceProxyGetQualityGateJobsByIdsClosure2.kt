/*
 * Turns a JSON element into a list of AutomationJob via parse_List_AutomationJob, the same parser
 * the GetQualityGateJobs closure uses.
 */
package circlet.client.api.impl

import circlet.client.api.automation.AutomationJob
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetQualityGateJobsByIdsClosure2 : (JsonElement, CallContext) -> List<AutomationJob> {
    override fun invoke(json: JsonElement, context: CallContext): List<AutomationJob> = parse_List_AutomationJob(json, context)
}
