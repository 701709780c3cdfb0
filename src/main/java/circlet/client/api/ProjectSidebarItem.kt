package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An item of a user's project sidebar. This client sets none of its fields.
 */
@ApiSerializable
class ProjectSidebarItem
