/*
 * Singleton function reading a JSON element as a non-null Long through parse_Long with the call
 * context.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyExecutionNumberClosure2 : (JsonElement, CallContext) -> Long {
    override fun invoke(json: JsonElement, context: CallContext): Long = json.parse_Long(context)
}
