/*
 * Stateless function object that parses a JSON element and its call context into DocumentsStats
 * using parse_DocumentsStats.
 */
package circlet.client.api.impl

import circlet.client.api.DocumentsStats
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object DocumentsProxyStatsClosure2 : (JsonElement, CallContext) -> DocumentsStats {
    override fun invoke(json: JsonElement, context: CallContext): DocumentsStats = parse_DocumentsStats(json, context)
}
