package circlet.client.api.apps

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * What the server keeps about an application besides its ES_App record: an extension record with
 * the application's id, in the arena "Apps:ES_AppMetadata".
 */
@ApiSerializable
data class ES_AppMetadata(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
