package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * The outcome of a menu action of an application. This client reads none of its fields.
 */
@ApiSerializable
class AppActionResult
