/*
 * Reads a reply into an ATimeZone value by passing both arguments to parse_ATimeZone; it holds no
 * fields of its own.
 */
package circlet.client.api.impl

import circlet.platform.api.ATimeZone
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ProfilesProxyProfileTimezoneClosure2 : (JsonElement, CallContext) -> ATimeZone {
    override fun invoke(json: JsonElement, context: CallContext): ATimeZone = parse_ATimeZone(json, context)
}
