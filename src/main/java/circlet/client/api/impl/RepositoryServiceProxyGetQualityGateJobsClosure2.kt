/*
 * Decodes a JSON element into a list of AutomationJob by delegating, with its call context, to
 * parse_List_AutomationJob.
 */
package circlet.client.api.impl

import circlet.client.api.automation.AutomationJob
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object RepositoryServiceProxyGetQualityGateJobsClosure2 : (JsonElement, CallContext) -> List<AutomationJob> {
    override fun invoke(json: JsonElement, context: CallContext): List<AutomationJob> = parse_List_AutomationJob(json, context)
}
