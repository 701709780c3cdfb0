/*
 * Maps a JSON element to a list of GitCommitterProfile by calling parse_List_GitCommitterProfile
 * with the element and the call context, as a singleton with no state.
 */
package circlet.client.api.impl

import circlet.client.api.GitCommitterProfile
import circlet.platform.api.CallContext
import runtime.json.JsonElement

@Suppress("UNUSED_PARAMETER")
internal object CodeViewServiceProxyGetCommittersClosure2 : Function2<JsonElement, CallContext, List<GitCommitterProfile>> {
    override fun invoke(json: JsonElement, context: CallContext) =
        parse_List_GitCommitterProfile(json, context)
}
