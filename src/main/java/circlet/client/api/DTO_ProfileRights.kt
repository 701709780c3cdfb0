package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights a member has over profiles: each profile's id with the codes of the rights held there.
 */
@ApiSerializable
data class DTO_ProfileRights(val rights: List<Pair<String, List<String>>>)
