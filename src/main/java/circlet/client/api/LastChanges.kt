package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The changes an external status covers.
 */
@ApiSerializable
class LastChanges
