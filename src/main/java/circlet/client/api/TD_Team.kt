package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A team record; [parent] is null for a top-level team.
 */
@ApiSerializable
data class TD_Team(
    override val id: String,
    val name: String,
    val parent: Ref<TD_Team>?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
