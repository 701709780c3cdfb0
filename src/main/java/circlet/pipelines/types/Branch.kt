package circlet.pipelines.types

import circlet.platform.api.serialization.ApiSerializable

/**
 * A branch by name, as the job filters and launches take it.
 */
@ApiSerializable
data class Branch(val branchName: String)
