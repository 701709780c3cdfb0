package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A calendar event (a meeting) of the organization.
 */
@ApiSerializable
data class MeetingRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
