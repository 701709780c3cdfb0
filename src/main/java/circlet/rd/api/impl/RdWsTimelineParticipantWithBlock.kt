/*
 * An API-serializable record of one participant with its block number, channel permissions and
 * channel types, plus an optional admin flag and optional channel ids.
 */
package circlet.rd.api.impl

import circlet.platform.api.serialization.ApiSerializable
import circlet.rd.api.m2.RdWsTimelineChannelType

@ApiSerializable
internal data class RdWsTimelineParticipantWithBlock(
    val id: String,
    val block: Long,
    val tpart: String,
    val permissions: List<M2ChannelPermission>,
    val joined: Boolean,
    val channelTypes: List<RdWsTimelineChannelType>,
    val adminInAdHocs: Boolean?,
    val channelIdsWithoutPermission: List<String>?
)
