/*
 * Unfurl details wrapping an MCMessage, with a nullable list of AttachmentInfo for inline unfurls.
 */
package circlet.client.api

import circlet.client.api.mc.MCMessage
import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsMC(
    val message: MCMessage,
    val inlineUnfurls: List<AttachmentInfo>?
) : UnfurlDetails
