package circlet.client.api

import circlet.platform.api.ARecord
import circlet.platform.api.serialization.ApiSerializable

/**
 * The repositories of a project. It extends the project's record: same id, in the arena
 * "<project arena>:ProjectReposRecord".
 */
@ApiSerializable
data class ProjectReposRecord(
    override val id: String,
    val repos: List<PR_RepositoryInfo>,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
