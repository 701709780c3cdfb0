/*
 * One download URL of the client for one Platform.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ClientDownloadLink(
    val url: String,
    val platform: Platform
)
