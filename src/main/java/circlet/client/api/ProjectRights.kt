package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The rights the current user holds in a project.
 */
@ApiSerializable
data class ProjectRights(val rights: List<DTO_Right>)
