package circlet.code.api

import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A code review: a merge request or a review of a set of commits. On the wire the subclass
 * travels as "className".
 */
@ApiSerializable
sealed class CodeReviewRecord : ARecord {
    abstract val projectId: String
    abstract val project: Ref<PR_Project>
    abstract val number: Int
    abstract val title: String
    /**
     * A review is only ever Opened or Closed.
     */
    abstract val state: CodeReviewState
    abstract val createdAt: KotlinXDateTime
    /**
     * Nullable, so a review may carry no turn-based flag at all.
     */
    abstract val turnBased: Boolean?
}
