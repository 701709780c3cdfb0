package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * A member of a project's team.
 */
@ApiSerializable
data class ProjectTeamMemberRecord(
    override val id: String,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
