/*
 * Gives a remote call a response parser as a function object, turning the returned JSON element
 * and call context into a non-null list of unfurl patterns.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ApplicationUnfurlPattern
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ApplicationUnfurlsProxyGetUnfurlPatternsClosure2 : ((JsonElement, CallContext) -> List<ApplicationUnfurlPattern>) {
    override fun invoke(json: JsonElement, context: CallContext): List<ApplicationUnfurlPattern> {
        return parse_List_ApplicationUnfurlPattern(json, context)
    }
}
