/*
 * Stateless singleton that decodes a JSON element into HighlightedCommentData, passing the element
 * and call context unchanged to parse_HighlightedCommentData.
 */
package circlet.client.api.impl

import circlet.client.api.apps.HighlightedCommentData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MarketplaceAppsProxyGetHighlightedCommentDataClosure2 :
        Function2<JsonElement, CallContext, HighlightedCommentData> {
    override fun invoke(json: JsonElement,
            context: CallContext): HighlightedCommentData = parse_HighlightedCommentData(json, context)
}
