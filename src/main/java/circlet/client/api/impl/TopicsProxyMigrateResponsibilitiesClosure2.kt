/*
 * Turns a JSON element into a MigrateResponsibilitiesResult by delegating, with the call context,
 * to parse_MigrateResponsibilitiesResult; the object keeps no state.
 */
package circlet.client.api.impl

import circlet.client.api.MigrateResponsibilitiesResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TopicsProxyMigrateResponsibilitiesClosure2 : (JsonElement, CallContext) -> MigrateResponsibilitiesResult {
    override fun invoke(json: JsonElement, context: CallContext): MigrateResponsibilitiesResult = parse_MigrateResponsibilitiesResult(json, context)
}
