/*
 * Turns a JSON element into a Batch<AppMessageDeliveryDTO> page by delegating to
 * parse_Batch_AppMessageDeliveryDTO, with the call context passed through.
 */
package circlet.client.api.impl

import circlet.client.api.AppMessageDeliveryDTO
import circlet.platform.api.CallContext
import runtime.batch.Batch
import runtime.json.JsonElement

internal object ApplicationsProxyLatestMessagesDeliveriesClosure2 : (JsonElement, CallContext) -> Batch<AppMessageDeliveryDTO> {
    override fun invoke(json: JsonElement, context: CallContext): Batch<AppMessageDeliveryDTO> = parse_Batch_AppMessageDeliveryDTO(json, context)
}
