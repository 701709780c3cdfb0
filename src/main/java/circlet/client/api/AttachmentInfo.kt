package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An attachment of a message or document; [details] is null for one this client cannot read.
 */
@ApiSerializable
data class AttachmentInfo(val details: Attachment?)
