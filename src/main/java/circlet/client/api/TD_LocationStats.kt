package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Figures about a location.
 */
@ApiSerializable
class TD_LocationStats
