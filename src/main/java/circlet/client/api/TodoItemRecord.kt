package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * An item of a checklist.
 */
@ApiSerializable
data class TodoItemRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
