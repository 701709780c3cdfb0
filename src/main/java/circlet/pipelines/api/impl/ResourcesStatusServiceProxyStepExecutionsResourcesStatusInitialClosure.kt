/*
 * Singleton function mapping a JSON element to a list of ResourcesStatusDTO.StepExecution via
 * parse_List_StepExecution; the elements are typed non-null, and the call context is passed
 * through.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.ResourcesStatusDTO
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ResourcesStatusServiceProxyStepExecutionsResourcesStatusInitialClosure : (JsonElement, CallContext) -> List<ResourcesStatusDTO.StepExecution> {
    override fun invoke(json: JsonElement, context: CallContext): List<ResourcesStatusDTO.StepExecution> = json.parse_List_StepExecution(context)
}
