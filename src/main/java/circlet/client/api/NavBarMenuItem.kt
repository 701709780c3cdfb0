package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An item of the navigation bar menu. This client reads none of its fields.
 */
@ApiSerializable
class NavBarMenuItem
