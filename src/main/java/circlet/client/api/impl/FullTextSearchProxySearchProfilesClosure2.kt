/*
 * Singleton parser that maps a JSON element and its call context to a Batch<FTS_Profile> by
 * delegating to parse_Batch_FTS_Profile.
 */
package circlet.client.api.impl

import circlet.client.api.FTS_Profile
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FullTextSearchProxySearchProfilesClosure2 : (JsonElement, CallContext) -> Batch<FTS_Profile> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<FTS_Profile> = parse_Batch_FTS_Profile(json, context)
}
