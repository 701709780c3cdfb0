package circlet.client.api.apps

import circlet.platform.api.serialization.ApiSerializable

/**
 * An action an application command runs. This client sets none of its fields, so it travels as an
 * empty object.
 */
@ApiSerializable
class Action
