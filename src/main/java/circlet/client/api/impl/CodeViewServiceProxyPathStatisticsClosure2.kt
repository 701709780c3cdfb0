/*
 * Builds a PathStatistics value by handing the JSON element and call context unchanged to
 * parse_PathStatistics.
 */
package circlet.client.api.impl

import circlet.client.api.PathStatistics
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the statistics of the path.
 */
internal object CodeViewServiceProxyPathStatisticsClosure2 : (JsonElement, CallContext) -> PathStatistics {
    override fun invoke(json: JsonElement, context: CallContext): PathStatistics = parse_PathStatistics(json, context)
}
