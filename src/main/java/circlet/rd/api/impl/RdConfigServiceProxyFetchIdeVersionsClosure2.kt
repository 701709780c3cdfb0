/*
 * Reads a Batch of IdeVersionDetails through parse_Batch_IdeVersionDetails, the same parser
 * RdConfigServiceProxyGetIdeVersionsClosure2 calls, so both results share one shape.
 */
package circlet.rd.api.impl

import circlet.platform.api.CallContext
import circlet.rd.api.ide.versions.IdeVersionDetails
import runtime.batch.Batch
import runtime.json.JsonElement

internal object RdConfigServiceProxyFetchIdeVersionsClosure2 : (JsonElement, CallContext) -> Batch<IdeVersionDetails> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<IdeVersionDetails> = json.parse_Batch_IdeVersionDetails(context)
}
