package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * What is known about a file at a path. This client reads none of its fields.
 */
@ApiSerializable
class FileMeta
