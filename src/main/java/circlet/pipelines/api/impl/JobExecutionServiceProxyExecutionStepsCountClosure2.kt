/*
 * Reads a JSON element as a plain value and returns it as an Int; the call context parameter goes
 * unused here.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.intValue

internal object JobExecutionServiceProxyExecutionStepsCountClosure2 : (JsonElement, CallContext) -> Int {
    override fun invoke(json: JsonElement, context: CallContext): Int = json.asValue().intValue()
}
