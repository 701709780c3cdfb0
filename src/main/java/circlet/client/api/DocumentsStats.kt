package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Document counters of a scope.
 */
@ApiSerializable
class DocumentsStats
