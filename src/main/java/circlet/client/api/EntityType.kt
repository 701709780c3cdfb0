package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A kind of item the full text search covers.
 */
@ApiSerializable
class EntityType
