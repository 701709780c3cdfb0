package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * Where a menu action was started from. This client passes it through and sets none of its fields.
 */
@ApiSerializable
class MenuActionContextIn
