package circlet.code.api

import circlet.platform.api.Ref
import circlet.platform.api.serialization.ApiSerializable

/**
 * A discussion with its anchors moved to the revision being shown.
 */
@ApiSerializable
data class PropagatedCodeDiscussion(
    val anchor: CodeDiscussionAnchor,
    val endAnchor: CodeDiscussionAnchor?,
    val discussion: Ref<CodeDiscussionRecord>
)
