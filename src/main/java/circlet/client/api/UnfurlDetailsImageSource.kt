/*
 * Models an image source as exactly one of two cases: an ImageAttachment or a URL string.
 */
package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
sealed class UnfurlDetailsImageSource {
    data class Attachment(val attachment: ImageAttachment) : UnfurlDetailsImageSource()
    data class Url(val url: String) : UnfurlDetailsImageSource()
}
