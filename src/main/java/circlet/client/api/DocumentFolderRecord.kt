package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A folder of drafts.
 */
@ApiSerializable
data class DocumentFolderRecord(
    override val id: String,
    val name: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
