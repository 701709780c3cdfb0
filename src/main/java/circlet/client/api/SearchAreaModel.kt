package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An area the full text search can be narrowed to.
 */
@ApiSerializable
class SearchAreaModel
