/*
 * Parses a JSON reply into a list of references to ES_App entries. The call context is passed
 * through to parse_List_Ref_ES_App unchanged.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ES_App
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object ApplicationContextsProxyGetAuthorizedApplicationsClosure2 : ((JsonElement, CallContext) -> List<Ref<ES_App>>) {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<ES_App>> {
        return parse_List_Ref_ES_App(json, context)
    }
}
