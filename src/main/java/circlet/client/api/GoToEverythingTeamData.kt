package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A team found by a search.
 */
@ApiSerializable
class GoToEverythingTeamData
