package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A plain (not secret) parameter of a project.
 */
@ApiSerializable
data class PlainParameterRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
