/*
 * Turns the JSON element into a List<TextSearchMatch> via parse_List_TextSearchMatch, passing the
 * call context along; the blob and diff search readers do the same.
 */
package circlet.client.api.impl

import circlet.client.api.TextSearchMatch
import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Reads the matches in the file.
 */
internal object CodeViewServiceProxyTextSearchInFileClosure2 : (JsonElement, CallContext) -> List<TextSearchMatch> {
    override fun invoke(json: JsonElement, context: CallContext): List<TextSearchMatch> = parse_List_TextSearchMatch(json, context)
}
