package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The documents the current member starred.
 */
@ApiSerializable
class DocumentsStars
