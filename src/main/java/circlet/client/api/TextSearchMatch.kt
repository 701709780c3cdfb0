package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * One match of a text search. This client reads none of its fields.
 */
@ApiSerializable
class TextSearchMatch
