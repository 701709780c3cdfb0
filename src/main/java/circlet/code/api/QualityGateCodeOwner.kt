package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * A code owner; [includesAuthor] when the author of the review is one of them.
 */
@ApiSerializable
data class QualityGateCodeOwner(val name: String, val includesAuthor: Boolean)
