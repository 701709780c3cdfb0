package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A branch the user pushed recently. This client reads none of its fields.
 */
@ApiSerializable
class RecentlyPushedBranch
