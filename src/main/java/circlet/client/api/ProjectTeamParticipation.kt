package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * How a profile takes part in a project's team; a profile outside the team has none.
 */
@ApiSerializable
class ProjectTeamParticipation
