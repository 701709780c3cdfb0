package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A text search in one file. This client sets none of its fields.
 */
@ApiSerializable
class FileSearchQuery
