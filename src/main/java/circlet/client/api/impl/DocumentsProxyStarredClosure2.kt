/*
 * Singleton parser that hands a JSON element and its call context to parse_DocumentsStars and
 * returns the result.
 */
package circlet.client.api.impl

import circlet.client.api.DocumentsStars
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object DocumentsProxyStarredClosure2 : (JsonElement, CallContext) -> DocumentsStars {
    override fun invoke(json: JsonElement, context: CallContext): DocumentsStars = parse_DocumentsStars(json, context)
}
