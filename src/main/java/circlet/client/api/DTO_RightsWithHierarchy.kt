package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Every right there is: by type, by the groups they are shown in, and with the rights each one
 * depends on.
 */
@ApiSerializable
data class DTO_RightsWithHierarchy(
    val rights: List<DTO_Rights>,
    val rightsGroups: List<DTO_RightsGroup>,
    val deps: List<DTO_RightsDeps>
)
