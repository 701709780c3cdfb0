package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The raw content of a file. This client reads none of its fields.
 */
@ApiSerializable
class RawFileContent
