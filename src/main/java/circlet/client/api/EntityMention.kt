package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A mention found in a line of text.
 */
@ApiSerializable
class EntityMention
