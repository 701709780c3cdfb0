/*
 * Singleton function mapping a JSON element to a list of nullable JobOverviewDTO entries via
 * parse_List_JobOverviewDTO, passing the call context on.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.JobOverviewDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyOverviewInitialClosure : (JsonElement, CallContext) -> List<JobOverviewDTO?> {
    override fun invoke(json: JsonElement, context: CallContext): List<JobOverviewDTO?> = json.parse_List_JobOverviewDTO(context)
}
