/*
 * Reads a JSON element as a plain value and returns it as an Int; the call context is accepted but
 * never used.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement
import runtime.json.asValue
import runtime.json.intValue

internal object JobExecutionServiceProxyExecutionServicesCountClosure2 : (JsonElement, CallContext) -> Int {
    override fun invoke(json: JsonElement, context: CallContext): Int = json.asValue().intValue()
}
