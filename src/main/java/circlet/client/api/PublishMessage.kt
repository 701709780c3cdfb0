package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The publication of pending message [id].
 */
@ApiSerializable
data class PublishMessage(val id: String) : ChatModification() {
    override fun clientId(): String = id
}
