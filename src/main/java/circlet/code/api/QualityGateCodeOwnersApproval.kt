package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * An approval needed from the owners of the files [pattern] matches.
 */
@ApiSerializable
data class QualityGateCodeOwnersApproval(
    val pattern: String,
    val owners: List<QualityGateCodeOwner>,
    val passed: Boolean?
)
