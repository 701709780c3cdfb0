/*
 * Singleton function mapping a JSON element to a list of JobName via parse_List_JobName; the
 * elements are typed nullable.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobName
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyGetJobNamesClosure2 : (JsonElement, CallContext) -> List<JobName?> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobName?> = json.parse_List_JobName(context)
}
