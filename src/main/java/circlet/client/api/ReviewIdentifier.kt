package circlet.client.api

import circlet.platform.api.serialization.ApiSerializable

/**
 * Names a code review. On the wire: {"className": "Id", "id": ...}.
 */
@ApiSerializable
sealed class ReviewIdentifier {
    /**
     * The only declared form, which names a review by id.
     */
    data class Id(val id: String) : ReviewIdentifier()
}
