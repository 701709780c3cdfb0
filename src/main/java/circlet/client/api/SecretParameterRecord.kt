package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A secret parameter of a project; its value never comes back to the client.
 */
@ApiSerializable
data class SecretParameterRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
