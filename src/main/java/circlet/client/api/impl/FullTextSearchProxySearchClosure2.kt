/*
 * Function object with no state that hands a JSON element and its call context to
 * parse_Batch_EntityHit and returns the Batch<EntityHit>.
 */
package circlet.client.api.impl

import circlet.client.api.EntityHit
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FullTextSearchProxySearchClosure2 : (JsonElement, CallContext) -> Batch<EntityHit> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<EntityHit> = parse_Batch_EntityHit(json, context)
}
