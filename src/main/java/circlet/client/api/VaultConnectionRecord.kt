package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A project's connection to a vault of secrets.
 */
@ApiSerializable
data class VaultConnectionRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
