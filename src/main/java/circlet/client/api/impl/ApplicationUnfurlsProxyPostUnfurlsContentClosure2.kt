/*
 * Wraps the list parser as a function object, so a remote call's JSON response and context become
 * a non-null list of unfurl content results.
 */
package circlet.client.api.impl

import circlet.client.api.apps.PostUnfurlContentResult
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationUnfurlsProxyPostUnfurlsContentClosure2 : ((JsonElement, CallContext) -> List<PostUnfurlContentResult>) {
    override fun invoke(json: JsonElement, context: CallContext): List<PostUnfurlContentResult> {
        return parse_List_PostUnfurlContentResult(json, context)
    }
}
