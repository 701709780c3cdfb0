package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A tag that narrows a search to one kind of item.
 */
@ApiSerializable
class GoToTag
