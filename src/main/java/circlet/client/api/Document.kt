package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A document.
 */
@ApiSerializable
data class Document(
    override val id: String,
    val title: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
