/*
 * A stateless singleton function that builds an Unfurl from a JSON element by delegating to
 * parse_Unfurl with the call context.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import platform.common.Unfurl
import runtime.json.JsonElement

internal object M2ProxyResolveMention2Closure2 : (JsonElement, CallContext) -> Unfurl {
    override fun invoke(json: JsonElement, context: CallContext): Unfurl = parse_Unfurl(json, context)
}
