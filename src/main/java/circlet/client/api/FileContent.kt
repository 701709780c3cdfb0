package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The content of a file as shown. This client reads none of its fields.
 */
@ApiSerializable
class FileContent
