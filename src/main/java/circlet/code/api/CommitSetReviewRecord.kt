package circlet.code.api

import circlet.client.api.PR_Project
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A review of a set of commits.
 */
@ApiSerializable
data class CommitSetReviewRecord(
    override val id: String,
    override val projectId: String,
    override val project: Ref<PR_Project>,
    override val number: Int,
    override val title: String,
    override val state: CodeReviewState,
    override val createdAt: KotlinXDateTime,
    override val turnBased: Boolean?,
    override val archived: Boolean,
    override val arenaId: String
) : CodeReviewRecord()
