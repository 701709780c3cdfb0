package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights a member has over teams: each team's id with the codes of the rights held there.
 */
@ApiSerializable
data class DTO_TeamRights(val rights: List<Pair<String, List<String>>>)
