package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * The code review settings of the current user: whether new reviews are turn-based.
 */
@ApiSerializable
data class PrincipalCodeReviewSettings(val turnBased: Boolean)
