package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a call names a document folder.
 */
@ApiSerializable
sealed class FolderIdentifier {
    /**
     * Names a folder by its record id.
     */
    data class Id(val id: String) : FolderIdentifier()
}
