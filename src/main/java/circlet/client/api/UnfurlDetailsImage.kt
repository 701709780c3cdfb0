/*
 * Unfurl details pairing an optional icon and a required title with an ImageAttachment.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.UnfurlDetails

@ApiSerializable
data class UnfurlDetailsImage(
    val icon: String?,
    val title: String,
    val image : ImageAttachment
) : UnfurlDetails
