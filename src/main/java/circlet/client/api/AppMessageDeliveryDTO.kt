/*
 * Records one attempt to deliver an app message: whether it succeeded, when it was sent, how long
 * it took, and the HTTP request and response or the client error.
 */
package circlet.client.api

import circlet.client.api.apps.HttpHeaderDTO
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref

/**
 * Most request and response fields are nullable, so a record can leave any of them out.
 */
data class AppMessageDeliveryDTO(
    val id: String,
    val messageType: AppMessageDeliveryType,
    val webhook: Ref<WebhookRecord>?,
    val deliveryId: String?,
    val successful: Boolean,
    val sentAt: KotlinXDateTime,
    val duration: String,
    val method: String,
    val url: String?,
    val requestHeaders: List<HttpHeaderDTO>?,
    val requestBody: String?,
    val responseStatusCode: Int?,
    val responseHeaders: List<HttpHeaderDTO>?,
    val responseBody: String?,
    val httpClientError: AppMessageDeliveryClientErrorDTO?
)
