package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A repository on another host, to migrate or test a connection to. This client sets none of its fields.
 */
@ApiSerializable
class RemoteRepository
