package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * An item an application adds to one of the menus, named by [menuId].
 */
@ApiSerializable
data class ApplicationMenuItem(
    val applicationId: String,
    val menuId: String
)
