package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An image attached to a message or shown in a link preview.
 */
@ApiSerializable
class ImageAttachment : Attachment
