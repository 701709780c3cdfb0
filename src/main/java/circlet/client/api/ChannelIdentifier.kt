package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a call names a channel. On the wire: {"className": "Id", "id": ...}.
 */
@ApiSerializable
sealed class ChannelIdentifier {
    /**
     * Sent as {"className": "Id", "id": ...}; renaming Id changes the wire form.
     */
    data class Id(val id: String) : ChannelIdentifier()
}
