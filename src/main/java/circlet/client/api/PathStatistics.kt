package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Statistics of changes under a path over time. This client reads none of its fields.
 */
@ApiSerializable
class PathStatistics
