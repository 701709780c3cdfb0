/*
 * Pairs a quick filter with a count. Both keys are required.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ReviewListQuickFilterStats(val filter: ReviewListQuickFilter, val count: Int)
