package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The items of a folder. Each folder's items live in an arena of their own.
 */
@ApiSerializable
data class DocumentFolderItems(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord {
    companion object {
        /**
         * Folder "f1" gives arena "DocumentFolderItems:f1", so there is one arena per folder id.
         */
        fun constructArenaId(folderId: String): String = "DocumentFolderItems:$folderId"
    }
}
