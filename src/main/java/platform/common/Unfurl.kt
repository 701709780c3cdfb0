/*
 * Holds a link's title, link, text and optional site, image, video and favicon values; only title,
 * link, text and details must be passed, and every other field defaults to null.
 */
package platform.common

data class Unfurl(
    val title: String,
    val link: String,
    val text: String,
    val details: UnfurlDetails?,
    val sitename: String? = null,
    val image: String? = null,
    val imageMime: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null,
    val video: String? = null,
    val videoIFrame: String? = null,
    val videoMime: String? = null,
    val videoHeight: Int? = null,
    val videoWidth: Int? = null,
    val favicon: String? = null,
    val alwaysInline: Boolean? = null
)
