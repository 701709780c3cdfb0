package circlet.code.api

import circlet.client.api.M2ChannelRecord
import circlet.client.api.PR_Project
import circlet.platform.api.ARecord
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A discussion of code: its messages are in [channel]. [resolvable] false means it cannot be
 * resolved; [pending] marks one not yet published.
 */
@ApiSerializable
data class CodeDiscussionRecord(
    override val id: String,
    val project: Ref<PR_Project>?,
    val anchor: CodeDiscussionAnchor,
    val endAnchor: CodeDiscussionAnchor?,
    val channel: Ref<M2ChannelRecord>,
    val resolved: Boolean,
    val resolvable: Boolean?,
    val pending: Boolean?,
    val suggestedEdit: CodeDiscussionSuggestedEdit?,
    override val archived: Boolean,
    override val arenaId: String
) : ARecord
