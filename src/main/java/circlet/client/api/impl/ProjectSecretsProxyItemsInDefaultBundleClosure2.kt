package circlet.client.api.impl

import circlet.client.api.SecretParameterRecord
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.batch.Batch
import runtime.json.JsonElement

/**
 * Reads one page of refs to secret records; the values themselves never come back.
 */
internal object ProjectSecretsProxyItemsInDefaultBundleClosure2 : (JsonElement, CallContext) -> Batch<Ref<SecretParameterRecord>> {
    /**
     * Uses the same parser as the general items call, so both replies share one shape.
     */
    override fun invoke(json: JsonElement, context: CallContext): Batch<Ref<SecretParameterRecord>> = parse_Batch_Ref_SecretParameterRecord(json, context)
}
