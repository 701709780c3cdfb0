package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An email of a member found by a search.
 */
@ApiSerializable
class GoToProfileEmailData
