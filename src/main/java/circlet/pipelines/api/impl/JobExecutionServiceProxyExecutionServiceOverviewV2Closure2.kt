/*
 * Decodes a JSON element into a ServiceExecutionOverviewDTOBase by forwarding it and the call
 * context to the matching parser; the object keeps no state of its own.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ServiceExecutionOverviewDTOBase
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyExecutionServiceOverviewV2Closure2 : (JsonElement, CallContext) -> ServiceExecutionOverviewDTOBase {
    override fun invoke(json: JsonElement, context: CallContext): ServiceExecutionOverviewDTOBase = json.parse_ServiceExecutionOverviewDTOBase(context)
}
