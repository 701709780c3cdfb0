package circlet.rd.api.impl

import circlet.platform.api.serialization.ApiSerializable

/**
 * A chat channel of a workspace timeline; oneToOneOfficer is set for a one-to-one channel.
 */
@ApiSerializable
internal data class RdWsChannelInfo(
    val id: String,
    val workspaceId: String,
    val name: String,
    val unreadMessages: Int,
    val oneToOneOfficer: String?
)
