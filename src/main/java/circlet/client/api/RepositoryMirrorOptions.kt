package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Options of a mirrored repository. None is set by this client, so it travels as an empty object.
 */
@ApiSerializable
class RepositoryMirrorOptions
