/*
 * Singleton function mapping a JSON element to a Batch of String values via parse_Batch_String
 * with the call context.
 */
package circlet.pipelines.api.impl

import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object WorkerServiceProxyGetUniqueTagsClosure2 : (JsonElement, CallContext) -> Batch<String> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<String> = json.parse_Batch_String(context)
}
