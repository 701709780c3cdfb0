/*
 * A change identifier with two required flags, read and markedManually.
 */
package circlet.code.api

import circlet.platform.api.serialization.ApiSerializable

@ApiSerializable
data class ReviewChangeReadingState(val id: ReviewChangeIdentifier, val read: Boolean, val markedManually: Boolean)
