/*
 * Turns a JSON element into a Batch<Ref<ES_App>> through parse_Batch_Ref_ES_App, sharing that
 * parser with the paged apps reader; the context passes through.
 */
package circlet.client.api.impl

import circlet.client.api.apps.ES_App
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

internal object ApplicationsProxyGetChatBotAppsClosure2 : (JsonElement, CallContext) -> Batch<Ref<ES_App>> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<ES_App>> = parse_Batch_Ref_ES_App(json, context)
}
