/*
 * Stateless function object that parses a JSON element and its call context into a
 * List<SearchAreaModel> using parse_List_SearchAreaModel.
 */
package circlet.client.api.impl

import circlet.client.api.SearchAreaModel
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FullTextSearchProxySearchAreasClosure2 : (JsonElement, CallContext) -> List<SearchAreaModel> {
    override fun invoke(json: JsonElement, context: CallContext): List<SearchAreaModel> = parse_List_SearchAreaModel(json, context)
}
