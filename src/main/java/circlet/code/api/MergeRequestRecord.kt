package circlet.code.api

import circlet.client.api.PR_Project
import circlet.platform.api.KotlinXDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A review of the changes of one branch to be merged into another ([branchPairs] holds that one
 * pair).
 */
@ApiSerializable
data class MergeRequestRecord(
    override val id: String,
    override val projectId: String,
    override val project: Ref<PR_Project>,
    override val number: Int,
    override val title: String,
    override val state: CodeReviewState,
    override val createdAt: KotlinXDateTime,
    override val turnBased: Boolean?,
    @Deprecated("Use branchPair")
    val branchPairs: List<MergeRequestBranchPair>,
    override val archived: Boolean,
    override val arenaId: String
) : CodeReviewRecord()
