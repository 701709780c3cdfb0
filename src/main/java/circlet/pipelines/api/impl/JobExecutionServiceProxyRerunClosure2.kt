/*
 * Stateless singleton function mapping a JSON element to a LaunchResult through
 * parse_LaunchResult, handing the call context on.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.types.LaunchResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobExecutionServiceProxyRerunClosure2 : (JsonElement, CallContext) -> LaunchResult {
    override fun invoke(json: JsonElement, context: CallContext): LaunchResult = json.parse_LaunchResult(context)
}
