/*
 * Builds a TD_Stats value directly, not a reference, from a JSON element using parse_TD_Stats and
 * the context.
 */
package circlet.client.api.impl

import circlet.client.api.TD_Stats
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object TeamDirectoryProxyStatsClosure2 : (JsonElement, CallContext) -> TD_Stats {
  override fun invoke(json: JsonElement, context: CallContext): TD_Stats {
    return parse_TD_Stats(json, context)
  }
}
