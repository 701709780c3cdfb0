package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The state of a safe merge, as the server reports it.
 */
@ApiSerializable
data class SafeMergeMessage(val safeMerge: SafeMerge)
