package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * A command an application offers in chat. This client reads none of its fields.
 */
@ApiSerializable
class CommandDetail
