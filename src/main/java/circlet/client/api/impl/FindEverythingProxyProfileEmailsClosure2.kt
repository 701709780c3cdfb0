/*
 * Function object with no state that parses a JSON element, with its call context, into a
 * Batch<GoToEverythingContactData> through parse_Batch_GoToEverythingContactData.
 */
package circlet.client.api.impl

import circlet.client.api.GoToEverythingContactData
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object FindEverythingProxyProfileEmailsClosure2 : (JsonElement, CallContext) -> Batch<GoToEverythingContactData> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<GoToEverythingContactData> = parse_Batch_GoToEverythingContactData(json, context)
}
