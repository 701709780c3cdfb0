package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Statistics of one project. This client reads none of its fields.
 */
@ApiSerializable
class PR_ProjectStats
