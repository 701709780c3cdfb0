package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A contact of a member found by a search.
 */
@ApiSerializable
class GoToEverythingContactData
