package circlet.client.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A profile found in a project, with its part in the project's team; null when it is not in the
 * team.
 */
@ApiSerializable
data class PR_ProfileWithParticipation(
    val profile: Ref<TD_MemberProfile>,
    val participation: ProjectTeamParticipation?
)
