package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable
import platform.common.Unfurl

/**
 * A link preview attached to a message.
 */
@ApiSerializable
data class UnfurlAttachment(val unfurl: Unfurl) : Attachment
