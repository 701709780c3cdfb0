/*
 * Singleton function mapping a JSON element to a DslCoords value via parse_DslCoords, passing the
 * call context along.
 */
package circlet.pipelines.api.impl

import circlet.pipelines.api.DslCoords
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object JobServiceProxyFindDslLineNumberClosure2 : (JsonElement, CallContext) -> DslCoords {
    override fun invoke(json: JsonElement, context: CallContext): DslCoords = json.parse_DslCoords(context)
}
