/*
 * Converts a JSON element into a List<Ref<ES_AppMetadata>> by delegating to
 * parse_List_Ref_ES_AppMetadata; the object has no fields, so one shared instance serves every
 * call.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ES_AppMetadata
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonElement

internal object ApplicationsProxyGetAppsWithConnectionProblemsClosure2 : (JsonElement, CallContext) -> List<Ref<ES_AppMetadata>> {
    override fun invoke(json: JsonElement, context: CallContext): List<Ref<ES_AppMetadata>> = parse_List_Ref_ES_AppMetadata(json, context)
}
