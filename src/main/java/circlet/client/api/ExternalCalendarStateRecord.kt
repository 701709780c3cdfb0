package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The state of the connection of a member's calendar to an external calendar; [warning] is set
 * while something is wrong with it.
 */
@ApiSerializable
data class ExternalCalendarStateRecord(
    override val id: String,
    val warning: ConnectionStateWarning?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
