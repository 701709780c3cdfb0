/*
 * Turns a JSON element into a Batch of Int by passing the element and the call context to
 * parse_Batch_Int.
 */
package circlet.client.api.impl

import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object TestServicesProxyCountToClosure2 : (JsonElement, CallContext) -> Batch<Int> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<Int> =  parse_Batch_Int(json, context)
}
