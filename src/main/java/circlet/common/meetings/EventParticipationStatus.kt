package circlet.common.meetings

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a participant answered the invitation to a meeting.
 */
@ApiSerializable
enum class EventParticipationStatus
