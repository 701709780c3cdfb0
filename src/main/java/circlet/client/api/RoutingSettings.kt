package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How the server's URLs are built: the organization mode, the sub-domains reserved for other uses
 * and the base domain.
 */
@ApiSerializable
class RoutingSettings(
    val orgMode: COrgMode,
    val reservedSubDomains: Array<String>,
    val baseDomain: String
)
