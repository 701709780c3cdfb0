package circlet.rd.api.impl

import circlet.platform.api.serialization.ApiSerializable

/**
 * One block of workspace timeline channels.
 */
@ApiSerializable
internal data class RdWsChannelsInfosResponse(
    val channels: List<RdWsChannelInfo>,
    val block: Long,
    val blockSize: Int
)
