/*
 * Reads a JSON element as a Ref<ES_App> through parse_Ref_ES_App, the same parser the create-app
 * and get-by-id readers use.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ES_App
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object ApplicationsProxyUpdateAppClosure2 : (JsonElement, CallContext) -> Ref<ES_App> {
    override fun invoke(json: JsonElement, context: CallContext): Ref<ES_App> = parse_Ref_ES_App(json, context)
}
