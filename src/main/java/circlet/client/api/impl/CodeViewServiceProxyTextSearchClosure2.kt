/*
 * Builds a GitTextSearchResult by passing the JSON element and call context to
 * parse_GitTextSearchResult; the page arrives as one object, not a Batch.
 */
package circlet.client.api.impl

import circlet.client.api.GitTextSearchResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads one page of search results.
 */
internal object CodeViewServiceProxyTextSearchClosure2 : (JsonElement, CallContext) -> GitTextSearchResult {
    override fun invoke(json: JsonElement, context: CallContext): GitTextSearchResult = parse_GitTextSearchResult(json, context)
}
