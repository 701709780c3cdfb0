package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Figures about a team.
 */
@ApiSerializable
class TD_TeamStats
