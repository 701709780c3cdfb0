package circlet.rd.api

import circlet.client.api.projectArenaId
import circlet.platform.api.ARecord
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ApiSerializable

/**
 * The health of one workspace. Its record fields are written but not read back, so they default:
 * the record lives in its project's part of the workspace arena.
 */
@ApiSerializable
data class RdHealth(
    override val id: String,
    val healthState: RdHealthState,
    val updated: KDateTime,
    val code: Int?,
    val projectId: String,
    override val archived: Boolean = false,
    override val temporaryId: String? = null,
    override val arenaId: String = projectArenaId(RdWorkspaceArena, projectId)
) : ARecord
