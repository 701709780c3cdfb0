package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Figures about the team directory, as TeamDirectory.stats reports them.
 */
@ApiSerializable
class TD_Stats
