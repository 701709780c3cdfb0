package circlet.client.api.auth.modules

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * An authentication module of the organization. This client reads none of its fields but the
 * record's own.
 */
@ApiSerializable
data class ES_AuthModule(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
