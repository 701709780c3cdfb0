package circlet.rd.api.impl

import circlet.platform.api.serialization.ApiSerializable

/**
 * One page of timeline participants, with where to jump for the pages before and after it.
 */
@ApiSerializable
internal data class RdWsParticipantsInfosResponse(
    val participants: List<RdWsTimelineParticipantWithBlock>,
    val end: Boolean?,
    val jumpBefore: JumpAfter?,
    val jumpAfter: JumpAfter?
) {
    /**
     * Both jumpBefore and jumpAfter use this one type, so its fields must suit a jump in either
     * direction.
     */
    data class JumpAfter(
        val block: Long,
        val channelId: String,
        val timelineItemRecordId: String,
        val isThread: Boolean?
    )
}
