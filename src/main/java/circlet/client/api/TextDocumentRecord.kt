package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The text body of a document.
 */
@ApiSerializable
data class TextDocumentRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
