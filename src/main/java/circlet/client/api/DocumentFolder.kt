package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A folder of documents; [containerInfo] says where it lives.
 */
@ApiSerializable
data class DocumentFolder(
    override val id: String,
    val name: String,
    val containerInfo: DocumentContainerInfo?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord, DocumentFolderBase
