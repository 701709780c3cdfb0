/*
 * Wraps a channel reference as a serializable public-channel entry, with its arena id defaulting
 * to the public channels arena prefix.
 */
package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

@Deprecated("Use M2ChannelRecord directly")
@ApiSerializable
data class M2PublicChannelRecord(
    override val archived: Boolean,
    override val channel: Ref<M2ChannelRecord>,
    override val temporaryId: String? = null,
    override val arenaId: String = PublicChannelsArena.prefix,
) : M2ChannelWrapper {
    /**
     * The id is copied from the referenced channel's id when the wrapper is built.
     */
    override val id: String = channel.id
}
