/*
 * An optional redirect URL, sent together with the client's download links.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class OpenInIDELinks(
    val redirectUrl: String?,
    val downloadUrls: ClientDownloadLinks
)
