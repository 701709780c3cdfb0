package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * Where a member sits on a location map.
 */
@ApiSerializable
data class TD_LocationMapPoint(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
