/*
 * Client download links by platform, with an optional fallback URL and title.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ClientDownloadLinks(
    val links: List<ClientDownloadLink>,
    val fallbackUrl: String?,
    val downloadUrlsTitle: String?
)
