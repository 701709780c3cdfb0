package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A row of the application list: an application with what the list shows about it. This client
 * reads none of its fields.
 */
@ApiSerializable
class AppInfo
