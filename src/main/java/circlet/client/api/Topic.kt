package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A topic of a project; [parent] is null for a top-level topic.
 */
@ApiSerializable
data class Topic(
    override val id: String,
    val name: String,
    val parent: Ref<Topic>?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
