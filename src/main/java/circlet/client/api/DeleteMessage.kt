package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The deletion of message [id].
 */
@ApiSerializable
data class DeleteMessage(val id: String) : ChatModification() {
    /**
     * The deleted message's own id serves as this modification's client id.
     */
    override fun clientId(): String = id
}
