/*
 * Holds a link, a relay link with its auth data, and a version string.
 */
package circlet.rd.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class RdGatewayConnectionInfo(
    val originalLink: String,
    val relayLink: String,
    val relayAuthData: String,
    val version: String
)
